/*
 * Applies, on the yijian screen's thread, the results of OpinionSubmitTask (code 0 for success, 2
 * for failure) and OpinionListTask (code 1 with the list text, 2 for failure). Every handled code
 * hides the progress indicator and ends with refreshView. On success it also clears the content
 * text, resets the form and re-enables saveButton.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
			common.AppLogger.showToast(msg.obj.toString(),Toast.LENGTH_LONG,ref);
			ref.contentText.setText("");
			ref.resetForm();
			ref.saveButton.setEnabled(true);
			
			ref.refreshView();
			break;
		case 1: // 已经获得数据
			 ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
			 

			  ref.showOpinionList(msg.obj.toString());
			 
			 ref.refreshView();
			 break;
			 
		case 2:
			ref.saveButton.setEnabled(true);
		      ref.setProgressBarIndeterminateVisibility(false); // 
		      common.AppLogger.showToast(msg.obj.toString(),Toast.LENGTH_LONG,ref);
		    	
		      ref.refreshView();
		      
		      break; 	 
		}
        super.handleMessage(msg);
	}
}
