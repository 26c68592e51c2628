/*
 * Clicking the bound view only shows a toast hint about tapping outside the window to close it;
 * this listener closes nothing itself.
 */
package exam.namespace;

import android.view.View;
import android.widget.Toast;

import common.AppLogger;

class PinglunOutsideClickListener implements View.OnClickListener {

    final zt_pinglun_dialog activity;

    PinglunOutsideClickListener(final zt_pinglun_dialog activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        AppLogger.showToast("提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT, activity);
    }

}
