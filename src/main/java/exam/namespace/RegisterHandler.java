/*
 * Handles the outcome of registration on the zcm screen's thread. Code 0 clears the stored account
 * and password, shows a toast, broadcasts a user reload and closes the screen. Code 1 re-enables
 * both buttons and shows the server text with each "|" turned into a line break.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterHandler extends Handler{
	
	final zcm ref;
	
	RegisterHandler(zcm ref){
		this.ref=ref;
	}
	@Override
	public void handleMessage(Message msg){
		// errorDetail is set at each step as a progress marker and returned to this first value on
		// exit.
		common.AppConfig.errorDetail="zcm.java,handler(0)";
		switch (msg.what){
		case 0: // 注册成功
			common.AppConfig.errorDetail="zcm.java,handler(1)";
			common.AppConfig.registerAccount="";
			common.AppConfig.registerPassword="";
			common.AppLogger.showToast("注册成功，祝您考试顺利！",Toast.LENGTH_SHORT,ref);
			ref.broadcastReloadUsers();
			ref.finish(); // 注册完毕，关闭页面
			common.AppConfig.errorDetail="zcm.java,handler(2)";
			break;
		case 1: // 注册失败
			common.AppConfig.errorDetail="zcm.java,handler(3)";
			ref.regButton.setEnabled(true);
			ref.getCodeButton.setEnabled(true);
			common.AppLogger.showToast(msg.obj.toString().replace("|","\n"),Toast.LENGTH_LONG,ref);
			common.AppConfig.errorDetail="zcm.java,handler(4)";
			break;
		}
        super.handleMessage(msg);common.AppConfig.errorDetail="zcm.java,handler(0)";
	}
}
