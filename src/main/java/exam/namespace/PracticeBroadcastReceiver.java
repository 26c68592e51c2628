/*
 * Forwards two broadcast actions to the activity's handler so their work runs on the handler's
 * thread. "change_ld" passes its "ld" extra as what 8 (brightness), and "dialog_command" passes
 * its "command" extra as what 10 (menu action); any other action is only logged. Any exception,
 * such as missing extras, is logged and sent to ErrorReporter rather than thrown out of onReceive.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import common.AppLogger;
import common.ErrorReporter;

class PracticeBroadcastReceiver extends BroadcastReceiver {
	final zt_wxtk activity;
	PracticeBroadcastReceiver(zt_wxtk activity) {
		this.activity = activity;
	}
	public void onReceive(Context context, Intent intent) {
		try {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "收到广播" + intent.getAction().toString());
				if (intent.getAction().toString().equals("change_ld"))// 调整亮度
				{
					// The value is passed on as a string; handler case 8 parses it as an integer.
					String str_ld = intent.getExtras().getString("ld");
					AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：ld:" + str_ld);
					Message msg1 = new Message();
					msg1.obj = str_ld;
					msg1.what = 8;
					activity.handler.sendMessage(msg1);
				} 
				else if (intent.getAction().toString().equals("dialog_command"))// 列表项对话框选项
				{
						// Handler case 10 parses this string and maps the values 0 to 5 to menu
						// actions.
						String str_command = intent.getExtras().getString("command");
						AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：command:" + str_command);
						Message msg1 = new Message();
						msg1.obj = str_command;
						msg1.what = 10;
						activity.handler.sendMessage(msg1);  
				} 
				
		} catch (Exception e) {
			AppLogger.log(0, this.getClass().getMethods()[0].getName(), "处理广播报错：" + Log.getStackTraceString(e));
			ErrorReporter.reportError("BroadcastReceiver," + Log.getStackTraceString(e));
		}
	}
}
