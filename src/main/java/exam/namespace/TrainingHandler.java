/*
 * Under code 0, shows the server reply from TrainingUploadTask by appending its second
 * "■"-separated field to the fixed instructions. Code 1 and all other codes change nothing.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

class TrainingHandler extends Handler{
	
	final xunlian_zzl ref;
	
	TrainingHandler(xunlian_zzl ref){
		this.ref=ref;
	}

	@Override
	public void handleMessage(Message msg){
		String[] temp;
		switch (msg.what){
		case 0: // 训练结果已上传
			temp=msg.obj.toString().split("■", -1);
			ref.descriptionText.setText("本训练可以提高您对事物的专注能力，请按 1-25 的顺序逐一点击按钮。"+temp[1]);
			break;
			
		}
        super.handleMessage(msg);
	}
}
