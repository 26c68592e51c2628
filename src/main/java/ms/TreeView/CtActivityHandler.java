/*
 * Dispatches results for TreeViewActivity_ct on the handler's thread. What 0 gives directory text
 * to loadTree and then closes the loading dialog; what 6, posted by CtDbLoadTask, calls
 * buildTreeData. Other codes are ignored.
 */
package ms.TreeView;

import android.os.Handler;
import android.os.Message;

/**
 * 树形目录异步加载操作
 * 
 */
class CtActivityHandler extends Handler {

	final TreeViewActivity_ct treeViewActivity_ct;

	/**
	 * @param treeViewActivity_ct
	 */
	CtActivityHandler(TreeViewActivity_ct treeViewActivity_ct) {
		this.treeViewActivity_ct = treeViewActivity_ct;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 读取到了目录列表（进行数据处理）
		case 0:
			treeViewActivity_ct.loadTree(msg.obj.toString());
			treeViewActivity_ct.dismissLoading();
			break;

		// 数据库题目信息导入完成
		case 6:
			treeViewActivity_ct.buildTreeData();
			break;
		}
		super.handleMessage(msg);
	}
}
