/*
 * Handles the registration task's result on the UI thread. Both codes re-enable the two buttons
 * and show the server response. Code 0 also saves the credentials and closes the screen, and other
 * codes only reach the base handler.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 接收到成功、失败消息后的反馈信息处理
class LuntanRegHandler extends Handler{
	final luntan_reg activity;

	LuntanRegHandler(luntan_reg activity) {
		this.activity = activity;
	}
	
	public void handleMessage (Message msg) {
		switch (msg.what) {
		case 0:  //  成功
			// 恢复按钮可用
			activity.regButton.setEnabled(true);
			activity.exitButton.setEnabled(true);

			common.AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			activity.saveCredentials();
			activity.closeActivity();
			break;
		case 1:  
			activity.regButton.setEnabled(true);
			activity.exitButton.setEnabled(true);

			common.AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			 
			break;
		}
		super.handleMessage(msg);
	}
	 
}
