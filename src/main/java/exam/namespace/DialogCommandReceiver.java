/*
 * Turns two broadcast actions into messages on the host's handler. "change_ld" sends its "ld"
 * extra as message 8, and "dialog_command" sends its "command" extra as message 10. Messages go
 * through host.handler, so their handling runs on that handler's thread. Any exception, such as
 * missing extras, is logged and reported instead of escaping onReceive.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import common.AppLogger;
import common.ErrorReporter;

class DialogCommandReceiver extends BroadcastReceiver {
   final zt_duoxuan host;
  DialogCommandReceiver(zt_duoxuan host) {
    this.host = host;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    try{
      AppLogger.log(1, getClass().getMethods()[0].getName(), "收到广播"+intent.getAction().toString());
      Message msg;
      if (intent.getAction().toString().equals("change_ld")) {
        Bundle bundle_ld=intent.getExtras();
        String msgString=bundle_ld.getString("ld");
        AppLogger.log(1, getClass().getMethods()[0].getName(), "处理广播：ld:"+msgString);
        msg=new Message();
        msg.obj=msgString;
        msg.what=8;
        // The value is still a string here; the handler parses it.
        host.handler.sendMessage(msg);
      }else if (intent.getAction().toString().equals("dialog_command")){
        Bundle bundle_dialog=intent.getExtras();
        String message_dialog=bundle_dialog.getString("command");
        AppLogger.log(1, getClass().getMethods()[0].getName(), "处理广播：command:"+message_dialog);
        msg=new Message();
        msg.obj=message_dialog;
        msg.what=10;
        host.handler.sendMessage(msg);
      }
    }catch (Exception e) {
      AppLogger.log(0, getClass().getMethods()[0].getName(), "处理广播报错："+Log.getStackTraceString(e));
      ErrorReporter.reportError("BroadcastReceiver,"+Log.getStackTraceString(e));
    }
 
  }

}
