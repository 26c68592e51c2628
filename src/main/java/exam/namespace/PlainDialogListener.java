/*
 * Dialog click listener whose onClick returns at once, so a click has no effect of its own.
 */
package exam.namespace;

import android.content.DialogInterface;

class PlainDialogListener implements android.content.DialogInterface.OnClickListener {

	final mainlist activity;

	PlainDialogListener(mainlist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
