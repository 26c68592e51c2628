/*
 * Click handler for the update prompt's download button: after logging, it closes the update
 * dialog and then asks the shared AppUpdater to show its download dialog.
 */
package exam.namespace;

import android.view.View;

import common.AppLogger;

/**
 * 下载按钮点击监听器
 */
class DownloadClickListener implements View.OnClickListener {

    final AppUpdater dialog;

    // ==================== 构造函数 ====================

    DownloadClickListener(AppUpdater instance) {
        dialog = instance;
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View source) {
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "点击下载");
        dialog.updateDialog.dismiss();
        dialog.showDownloadDialog();
    }

}
