/*
 * Handles two broadcast actions for TreeViewActivity_sc; any other action is ignored. color_change
 * redraws the tree, but only while productName contains 收藏夹, and shuaxin reloads the data.
 */
package ms.TreeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import common.AppConfig;
import common.AppLogger;

class RefreshReceiver extends BroadcastReceiver{

	final TreeViewActivity_sc activity;

	RefreshReceiver(TreeViewActivity_sc activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().toString().equals("color_change")) {
			if (AppConfig.productName.contains("收藏夹")) {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
				activity.showTree();
			}
		}
		else if (intent.getAction().toString().equals("shuaxin")) {
			AppLogger.log(1, getClass().getMethods()[0].getName(),"刷新");
			activity.loadData();
		}
	}
	
}
