/*
 * Dismisses the dialog, then opens practice for filterNames[which], so the dialog's item order
 * must match that array.
 */
package ms.TreeView;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

	final TreeViewActivity_sc activity;

	DialogClickListener(TreeViewActivity_sc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openPractice(activity.filterNames[which]);
	}
}
