/*
 * Runs worker results for TreeViewActivity on the handler's thread. What 0 carries directory text,
 * which is built into a tree before the loading dialog hides; what 6 triggers buildTreeData.
 */
package ms.TreeView;

import android.os.Handler;
import android.os.Message;

/**
 * 树形目录异步加载操作
 * 
 */
class TreeViewActivityHandler extends Handler {

	final TreeViewActivity treeViewActivity;

	/**
	 * @param treeViewActivity
	 */
	TreeViewActivityHandler(TreeViewActivity treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 读取到了目录列表（进行数据处理）
		case 0:
			treeViewActivity.buildTree(msg.obj.toString());
			treeViewActivity.hideLoadingDialog();
			break;

		// 数据库题目信息导入完成
		case 6:
			treeViewActivity.buildTreeData();
			break;
		}
		// Other message codes fall through to the base handler only.
		super.handleMessage(msg);
	}
}
