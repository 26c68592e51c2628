/*
 * Handles a choice in the item dialog: it dismisses the dialog, then opens practice for
 * categories[which], which must be a valid index.
 */
package ms.TreeView;

import android.content.DialogInterface;

/**
 * 目录项点击弹出框选项点击事件监听
 * 
 */
class DialogChoiceListener implements DialogInterface.OnClickListener {

	final TreeViewActivity treeViewActivity;

	/**
	 * @param treeViewActivity
	 */
	DialogChoiceListener(TreeViewActivity treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		treeViewActivity.openPracticeByType(treeViewActivity.items[which]);
	}
}
