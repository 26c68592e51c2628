/*
 * Dismisses the dialog, then opens practice for areaNames[which]; the chosen index must lie within
 * areaNames.
 */
package ms.TreeView;

import android.content.DialogInterface;

/**
 * 目录项点击弹出框选项点击事件监听
 * 
 */
class CtDialogChoiceListener implements DialogInterface.OnClickListener {

	final TreeViewActivity_ct activity_ct;

	/**
	 * @param activity_ct
	 */
	CtDialogChoiceListener(TreeViewActivity_ct activity_ct) {
		this.activity_ct = activity_ct;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity_ct.openPractice(activity_ct.areaNames[which]);
	}
}
