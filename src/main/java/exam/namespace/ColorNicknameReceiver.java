/*
 * Reacts to two broadcast actions for the superman screen it holds. "color_change" calls
 * applyTheme. "change_nickname" refreshes nicknameInput from the shared common.AppConfig.nickname.
 * Failures in the nickname branch are logged and passed to common.ErrorReporter rather than
 * leaving onReceive.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ColorNicknameReceiver extends BroadcastReceiver{
	final superman ref;
	ColorNicknameReceiver(superman ref){
		this.ref=ref;
	}
	@Override
	public void onReceive(Context context, Intent intent) {// 处理广播
		
		if(intent.getAction().toString().equals("color_change")){
			
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理color_change广播");	
			ref.applyTheme();
		} else if(intent.getAction().toString().equals("change_nickname")){
			try{	
				String result = null;
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"收到nickname广播");
				
				result = intent.getExtras().getString("nickname");
				// A missing "nickname" extra leaves the field unchanged. If intent.getExtras()
				// returns null, the call above throws and the catch below handles it.
				if(null!=result){
					ref.nicknameInput.setText(common.AppConfig.nickname);
				}
			} catch (Exception err){
				// Logs the error message and its stack trace frames.
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理nickname广播报错：" + android.util.Log.getStackTraceString(err));
				common.ErrorReporter.reportError("BroadcastReceiver," + android.util.Log.getStackTraceString(err));
			}
		}
	}
	
}
