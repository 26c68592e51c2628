/*
 * Relays broadcasts to the true/false-question screen. "change_ld" sends the "ld" extra as what 8,
 * which PanduanHandler parses as an int for refreshButtonAlpha. "dialog_command" sends the
 * "command" extra as what 10, which PanduanHandler maps to a menu action. Other actions are only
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

class PanduanBroadcastReceiver extends BroadcastReceiver{

	final zt_panduan activity;

	PanduanBroadcastReceiver(final zt_panduan activity){
		this.activity = activity;
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action or null extras throws inside the try and ends here, where it is logged at
		// level 0 and reported through ErrorReporter.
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
