/*
 * Turns two broadcast actions into Message objects posted to the superman_danxuan screen's
 * handler, so the work runs on that handler's thread rather than inside onReceive. "change_ld"
 * forwards its "ld" extra as code 8, and "dialog_command" forwards its "command" extra as code 10;
 * both values are passed on as unparsed strings. Any exception, such as a missing extras bundle,
 * is logged at level 0 and reported through common.ErrorReporter.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

class DanxuanBroadcastReceiver extends BroadcastReceiver{
	final superman_danxuan ref;

	DanxuanBroadcastReceiver(superman_danxuan ref){
		this.ref=ref;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {// 处理广播
		try{	
			String result = null;
			Message msg;
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"收到广播"+intent.getAction().toString());
			
			if(intent.getAction().toString().equals("change_ld")){
				
				result = intent.getExtras().getString("ld");
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理广播：ld:" + result);
				
				msg = new Message(); // 创建消息
				msg.obj = result; // 内容
				// DanxuanHandler parses this obj with Integer.parseInt under code 8 and passes the
				// number to changeBrightness.
				msg.what = 8; // 命令
				ref.handler.sendMessage(msg); // 传递消息到主循环	
				
			} else if(intent.getAction().toString().equals("dialog_command")){ //对话框指令
				result = intent.getExtras().getString("command");
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理广播：command:" + result);
				msg = new Message(); // 创建消息
				msg.obj = result; // 内容
				msg.what = 10; // 命令
				ref.handler.sendMessage(msg); // 传递消息到主循环
			}
		} catch (Exception err){
			// Error messages include the full stack trace text of the exception.
			common.AppLogger.log(0,this.getClass().getMethods()[0].getName(),"处理广播报错："+Log.getStackTraceString(err));
			common.ErrorReporter.reportError("BroadcastReceiver,"+ Log.getStackTraceString(err));
		}
	}
}
