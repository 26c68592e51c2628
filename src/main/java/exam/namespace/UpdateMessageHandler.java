/*
 * Applies download progress and completion to UpdateDialogManager on the thread this handler is
 * bound to.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler extends Handler
{

	final UpdateDialogManager updateDialog;

	UpdateMessageHandler(UpdateDialogManager updatedialog)
	{
		super();
		updateDialog = updatedialog;
	}

	@Override
	public void handleMessage(Message message)
	{
		// 更新进度  
        switch (message.what) 
        { 
        case 1: // 进度更新
        	// Shows the manager's current progressValue, not a value carried in the message.
        	updateDialog.progressBar.setProgress(updateDialog.progressValue); 
            break; 
        case 2: // 下载完成
        	common.AppLogger.log(1,
					getClass().getMethods()[0]
							.getName(), "下载完成，取消下载对话框");
        	// The dialog is dismissed before installApk, so it closes even if the file is missing
        	// and the install returns early.
        	updateDialog.downloadDialog.dismiss(); 
        	updateDialog. installApk(); 
              break;
        }	
	}
}
