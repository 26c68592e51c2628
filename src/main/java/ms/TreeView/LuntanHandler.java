/*
 * Receives LuntanDirectoryTask's results on the handler's thread. What 0 carries the directory
 * response, and what 2 carries an error text that is only toasted. Only what 0 closes the loading
 * dialog.
 */
package ms.TreeView;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppConfig;
import common.AppLogger;

/**
 * 树形目录异步加载操作
 * 
 */
class LuntanHandler extends Handler {

	final TreeViewActivity_luntan treeViewActivity;
	/**
	 * @param treeViewActivity
	 */
	LuntanHandler(TreeViewActivity_luntan treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 读取到了目录列表（进行数据处理）
		case 0:
			// forumLoginState is set here, before buildTree, because buildTree reads it to choose the
			// header row's login text.
			if (msg.obj.toString().indexOf("登陆成功") >= 0) {
				AppLogger.showToast("论坛用户登陆成功!", Toast.LENGTH_SHORT,
						treeViewActivity);
				AppConfig.forumLoginState = 1;
			} else {
				AppLogger.showToast("论坛用户未登陆!", Toast.LENGTH_SHORT,
						treeViewActivity);
				AppConfig.forumLoginState = 0;
			}
			treeViewActivity.buildTree(msg.obj.toString());
			treeViewActivity.hideLogo(); // 关闭Loading
			break;
		case 2:
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT,
					treeViewActivity);
			break;
		}
		super.handleMessage(msg);
	}
}
