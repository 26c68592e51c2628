/*
 * Forwards two broadcasts to the activity's handler: "change_ld" becomes message 8 with the "ld"
 * extra, and "dialog_command" becomes message 10 with the "command" extra. Other actions are only
 * logged.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import common.AppLogger;
import common.ErrorReporter;

/**
 * 命令接收器
 */
class QuizCommandReceiver extends BroadcastReceiver {
    final games_danxuan activity;
    QuizCommandReceiver(games_danxuan activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a missing action or extras bundle, is caught here, logged and
        // passed to ErrorReporter.reportError, so a broadcast that fails before sendMessage sends
        // nothing to the handler.
        try {

            AppLogger.log(1,getClass().getMethods()[0].getName(), "收到广播" + intent.getAction().toString());

			if (intent.getAction().toString().equals("change_ld")) {
				String ld = intent.getExtras().getString("ld");
				AppLogger.log(1,getClass().getMethods()[0].getName(), "处理广播：ld:" + ld);
				Message msg = new Message();
				// The extra is forwarded as a string; QuizMessageHandler parses it as an int in
				// case 8.
				msg.obj = ld;
				msg.what = 8;
				activity.handlertest.sendMessage(msg);
			} else if (intent.getAction().toString().equals("dialog_command")) {
				String command = intent.getExtras().getString("command");
				AppLogger.log(1,getClass().getMethods()[0].getName(), "处理广播：command:" + command);
				Message msg = new Message();
				msg.obj = command;
				msg.what = 10;
				activity.handlertest.sendMessage(msg);
			}
        } catch (Exception e) {
            AppLogger.log(1,getClass().getMethods()[0].getName(), "处理广播报错：" + Log.getStackTraceString(e));
            ErrorReporter.reportError("BroadcastReceiver,"+Log.getStackTraceString(e));
        }
    }

}
