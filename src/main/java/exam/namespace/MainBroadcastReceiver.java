/*
 * Applies app-wide broadcasts to MainActivity: a title change, a screen orientation change, a
 * brightness value and a theme change. Each action is compared with a fixed string, and other
 * actions are only logged. Any exception, such as one from a missing extra, is logged and passed
 * to ErrorReporter instead of escaping onReceive.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

class MainBroadcastReceiver extends BroadcastReceiver {

    final MainActivity owner;

	MainBroadcastReceiver(MainActivity MainActivity) {
		owner = MainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String methodName;
		try {
			methodName=this.getClass().getMethods()[0].getName();
			AppLogger.log(1, methodName, "收到广播" + intent.getAction().toString());
			if(intent.getAction().toString().equals("change_titel")) {
				AppConfig.productName=intent.getExtras().getString("titel");
				owner.applyTheme();
				// A product name of 0 or 1 characters counts as absent, and the title then shows
				// appName alone; for example AB gives appName followed by "  -  AB".
				if(AppConfig.productName.length()>1) {
					owner.titleView.setText(AppConfig.appName+"  -  "+AppConfig.productName);
					owner.setTitle(AppConfig.appName+"  -  "+AppConfig.productName);
				} else {
					owner.titleView.setText(AppConfig.appName);		
					owner.setTitle(AppConfig.appName);
				}
				AppLogger.log(1, methodName, "处理广播：titel");
			} else if(intent.getAction().toString().equals("change_sceen")) {
				// Orientation is reapplied only when the setting extra equals 改变. Other values are
				// only logged.
				if(intent.getExtras().getString("setting").equals("改变")) {
					AppLogger.log(1, methodName, "修改屏幕,收到广播 " + AppConfig.cacheMode);
					owner.applyOrientation();
				}
				AppLogger.log(1, methodName, "处理广播：setting");
			} else if(intent.getAction().toString().equals("change_ld")) {
				// 只改变“亮度” 的大小
				String ld = intent.getExtras().getString("ld");
				AppLogger.log(1, methodName, "处理广播：亮度:"+ld);
				// Brightness is not applied here. The string value is forwarded as message 0 to
				// owner.uiHandler, which applies it on the UI thread.
				Message msg=new Message();
				msg.obj=ld;
				msg.what=0;
				owner.uiHandler.sendMessage(msg);
			} else if(intent.getAction().toString().equals("color_change")) {
				AppLogger.log(1, methodName, "处理color_change广播");
				owner.applyTheme();
			}
		} catch (Exception e) {
			methodName=this.getClass().getMethods()[0].getName();
			AppLogger.log(1, methodName, "处理广播报错："+Log.getStackTraceString(e));
			ErrorReporter.reportError("MainActivity ,BroadcastReceiver,"+Log.getStackTraceString(e));	
		}
	}
}
