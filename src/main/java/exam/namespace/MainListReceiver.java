/*
 * Handles two broadcast actions for the main list activity: "color_change" applies the night
 * theme, and "reload_users" clears AppConfig.levelReply and calls loadUsers again. Any exception
 * from the reload is logged and reported with its full stack trace; other actions are ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

class MainListReceiver extends BroadcastReceiver {

	final mainlist activity;

	MainListReceiver(mainlist activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().toString().equals("color_change")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"处理color_change广播");
			activity.applyNightTheme();
		} else if (intent.getAction().toString().equals("reload_users")) {
			// 处理reload_users信息，主要是重新加载列表
			AppConfig.errorDetail = "mainlist.java,broadcastReceiver() 1";
			try {
				AppConfig.levelReply = ""; // 清空用户缓存
				AppLogger.log(2, this.getClass().getMethods()[0].getName(),
						"reload_users收到广播");
				activity.loadUsers();
			} catch (Exception e) {
				// The full stack trace text, with its frames and causes, is logged and reported.
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"处理广播报错：" + Log.getStackTraceString(e));
				ErrorReporter.reportError("reload_users ,BroadcastReceiver,"
						+ Log.getStackTraceString(e));
			}
			// Runs after the try, so it is reset even when the reload failed.
			AppConfig.errorDetail = "mainlist.java,broadcastReceiver() 0";
		}
	}
}
