/*
 * Cancel button of the download dialog: it closes owner.downloadDialog and sets
 * owner.downloadCancelled, which ApkDownloadTask checks after each chunk to stop the download.
 */
package exam.namespace;

import android.view.View;

import common.AppLogger;

// "取消下载"的监听器  
class DownloadDialogListener implements View.OnClickListener{  


    final UpdateDialogManager owner;

	DownloadDialogListener(UpdateDialogManager UpdateDialogManager) {
		owner = UpdateDialogManager;
	}

	@Override  
    public void onClick(View v) {  
		String methodName=this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, "下载对话框");
        owner.downloadDialog.dismiss();//关闭下载对话框  
        owner.downloadCancelled = true;  
    }  
}
