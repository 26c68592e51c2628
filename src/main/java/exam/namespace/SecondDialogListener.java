/*
 * Second dialog click listener; its onClick also returns immediately and does nothing with the
 * dialog.
 */
package exam.namespace;

import android.content.DialogInterface;

class SecondDialogListener implements android.content.DialogInterface.OnClickListener {

	final mainlist activity;

	SecondDialogListener(mainlist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			return;			
		} 
}
