/*
 * Click handler for the update prompt's cancel button; it only dismisses the update dialog held by
 * the shared AppUpdater.
 */
package exam.namespace;

import android.view.View;

/**
 * 取消更新按钮点击监听器
 */
class CancelUpdateClickListener implements View.OnClickListener {

    final AppUpdater dialog;

    // ==================== 构造函数 ====================

    CancelUpdateClickListener(AppUpdater instance) {
        dialog = instance;
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View source) {
        dialog.updateDialog.dismiss();
    }

}
