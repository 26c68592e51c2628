/*
 * On click, closes the update prompt owner.infoDialog and then opens the download dialog through
 * owner.showDownloadDialog.
 */
package exam.namespace;

import android.view.View;

class DownloadConfirmListener implements View.OnClickListener {

    final UpdateDialogManager owner;

	DownloadConfirmListener(UpdateDialogManager UpdateDialogManager) {
		owner = UpdateDialogManager;
	}

	@Override
	public void onClick(View v) {
		System.out.println("下载1");
        owner.infoDialog.dismiss();//取消升级软件的提示框  
        owner.showDownloadDialog();//弹出下载提示框  
	}

}
