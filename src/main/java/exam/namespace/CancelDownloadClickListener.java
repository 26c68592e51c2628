/*
 * Click handler for the download dialog's cancel button: it logs the click, closes the shared
 * AppUpdater's download dialog and sets its downloading flag.
 */
package exam.namespace;

import android.view.View;

import common.AppLogger;

/**
 * 取消下载按钮点击监听器
 */
class CancelDownloadClickListener implements View.OnClickListener {

    final AppUpdater dialog;

    // ==================== 构造函数 ====================

    CancelDownloadClickListener(AppUpdater instance) {
        dialog = instance;
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View source) {
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "下载对话框");
        dialog.downloadDialog.dismiss();
        // Setting this to true ends the do-while loop in DownloadRunnable after the chunk it is
        // on, without sending message 2.
        dialog.downloading = true;
    }

}
