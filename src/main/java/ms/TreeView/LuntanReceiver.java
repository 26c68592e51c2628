/*
 * Refreshes the forum screen on color_change, but only while AppConfig.productName contains
 * "交流论坛". It repaints the background first, then fetches the directory again on a new thread; that
 * rebuilds the tree and its night or day selector. reload_luntan_mulu, sent after a forum login,
 * fetches the directory again.
 */
package ms.TreeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppConfig;
import common.AppLogger;

/**
 * 树形目录广播处理
 * 
 */
class LuntanReceiver extends BroadcastReceiver {

	private final TreeViewActivity_luntan treeViewActivity_luntan;

	/**
	 * @param treeViewActivity_luntan
	 */
	LuntanReceiver(TreeViewActivity_luntan treeViewActivity_luntan) {
		this.treeViewActivity_luntan = treeViewActivity_luntan;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// 重新设置界面
		if ((arg1.getAction().toString())
				.equals("color_change")
				&& AppConfig.productName.contains("交流论坛")) {
			AppLogger
					.log(1, this.getClass().getMethods()[0].getName(), "处理color_change广播");
			// 设置背景颜色
			treeViewActivity_luntan.applyBackground();
			// 重新加载目录
			treeViewActivity_luntan.loadDirectory();
		} else if (arg1.getAction().equals("reload_luntan_mulu")) {
			// 论坛登陆后重新加载目录
			treeViewActivity_luntan.loadDirectory();
		}

	}
}
