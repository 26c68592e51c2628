/*
 * Receives app broadcasts and passes them to the activity's handler, so the UI work runs there
 * rather than in onReceive. A "change_ld" action sends its "ld" extra as what 8, and a
 * "dialog_command" action sends its "command" extra as what 10. Any other action is only logged.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import common.AppLogger;
import common.ErrorReporter;

class JiandaBroadcastReceiver extends BroadcastReceiver{

	final zt_jianda activity;

	JiandaBroadcastReceiver(final zt_jianda activity){
		this.activity = activity;
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as a null action or missing extras, is logged at level 0 and sent to
		// ErrorReporter instead of escaping onReceive.
		try{
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "收到广播"+ intent.getAction().toString());
			if(intent.getAction().toString().equals("change_ld")){
				String ld = intent.getExtras().getString("ld");
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：ld:"+ ld );
									
				Message message2 = new Message();
				message2.obj = ld;
				message2.what = 8;
				activity.handler.sendMessage(message2);

			}else if(intent.getAction().toString().equals("dialog_command")){
				
				String command = intent.getExtras().getString("command");
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：command:"+ command );
									
				Message message2 = new Message();
				message2.obj = command;
				message2.what = 10;
				activity.handler.sendMessage(message2);
			}
		}catch(Exception ew){
			AppLogger.log(0, this.getClass().getMethods()[0].getName(), "处理广播报错："+ Log.getStackTraceString(ew));
			ErrorReporter.reportError("BroadcastReceiver," + Log.getStackTraceString(ew));
		}
	}
	
}
