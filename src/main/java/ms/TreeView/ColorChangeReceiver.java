/*
 * Rebuilds TreeViewActivity's layout on a color_change broadcast, but only while
 * AppConfig.productName contains "章节练习". Any other action or product name is ignored.
 */
package ms.TreeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppConfig;
import common.AppLogger;

/**
 *	颜色改变处理消息
 * 
 */
class ColorChangeReceiver extends BroadcastReceiver {

	private final TreeViewActivity treeViewActivity;

	/**
	 * @param treeViewActivity
	 */
	ColorChangeReceiver(TreeViewActivity treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// 重新设置界面
		if ((arg1.getAction().toString())
				.equals("color_change")
				&& AppConfig.productName
						.contains("章节练习")) {
			AppLogger
					.log(1, this.getClass().getMethods()[0].getName(), "处理color_change广播");
			// 重新设置界面
			treeViewActivity.initLayout();
		}

	}
}
