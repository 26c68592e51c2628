package exam.namespace;

import android.os.Handler;
import android.os.Message;

class OpinionHandler extends Handler{
	final yijian ref; 
	
	
	OpinionHandler(yijian ref){
		this.ref=ref;
	}
	@Override
	public void handleMessage(Message msg){
		switch (msg.what){
		case 0: // 意见提交成功
			ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
			// Message 0 clears and resets the form; every case reloads the opinion list
			// afterwards.
			common.AppLogger.showToast(msg.obj.toString(),1,ref);
			ref.contentEdit.setText("");
			ref.resetForm();
			ref.submitButton.setEnabled(true);
			
			ref.refreshList();
			break;
		case 1: // 已经获得数据
			 ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
			 

			  ref.showResult(msg.obj.toString());
			 
			 ref.refreshList();
			 break;
			 
		case 2:
			ref.submitButton.setEnabled(true);
		      // Message 2 re-enables submit, so the user can retry after a failure.
		      ref.setProgressBarIndeterminateVisibility(false); // 
		      common.AppLogger.showToast(msg.obj.toString(),1,ref);
		    	
		      ref.refreshList();
		      
		      break; 	 
		}
        super.handleMessage(msg);
	}
}
