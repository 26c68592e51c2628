/*
 * Receives broadcasts for a zt_danxuan and relays two actions to its handler as messages, so the
 * work runs on that handler's thread: "change_ld" forwards the "ld" extra with what 8, and
 * "dialog_command" forwards the "command" extra with what 10.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

class CommandReceiver extends BroadcastReceiver {
	final zt_danxuan activity;
	CommandReceiver(zt_danxuan activity) {
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(), "收到广播"
					+ intent.getAction().toString());
			// Actions other than these two are logged and otherwise ignored.
			if (intent.getAction().toString().equals("change_ld")) {
				String ld = intent.getExtras().getString("ld");
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理广播：ld:"+ld);
				Message msg=new Message();
				msg.obj=ld;
				msg.what=8;
				activity.handler.sendMessage(msg);
			}else if (intent.getAction().toString().equals("dialog_command")) {
				String command = intent.getExtras().getString("command");
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理广播：command:"+command);
				Message msg=new Message();
				msg.obj=command;
				msg.what=10;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any exception, such as one from an intent with no extras, is logged and reported
			// here instead of escaping onReceive.
			common.AppLogger.log(0,this.getClass().getMethods()[0].getName(),"处理广播报错："
					+ Log.getStackTraceString(e));
			common.ErrorReporter.reportError("BroadcastReceiver," + Log.getStackTraceString(e));
		}
	}
}
