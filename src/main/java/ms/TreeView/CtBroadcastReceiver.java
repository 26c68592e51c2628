/*
 * Handles two actions for TreeViewActivity_ct. color_change rebuilds the views only while
 * AppConfig.productName contains "错题重做". shuaxin reloads data asynchronously with no product-name
 * check.
 */
package ms.TreeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppConfig;
import common.AppLogger;

/**
 * 树形菜单广播处理
 */
class CtBroadcastReceiver extends BroadcastReceiver {
	
	final TreeViewActivity_ct activity;

	CtBroadcastReceiver(TreeViewActivity_ct activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// 重新设置界面
		if ((arg1.getAction().toString()).equals("color_change")) {
			if (AppConfig.productName.contains("错题重做")) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),"处理color_change广播");
				activity.initViews();
			}
		} else if ((arg1.getAction().toString()).equals("shuaxin")) {// 刷新
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),"刷新");
			activity.loadDataAsync();
		}
	}
}
