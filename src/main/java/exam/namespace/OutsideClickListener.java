/*
 * Any click shows a short toast on the zcm dialog saying that clicking outside the window closes
 * it.
 */
package exam.namespace;

import android.view.View;
import android.widget.Toast;

class OutsideClickListener implements View.OnClickListener {
	final zcm dialog;
	OutsideClickListener(zcm dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		common.AppLogger.showToast("提示：点击窗口外部关闭窗口！",Toast.LENGTH_SHORT, this.dialog);
	}
}
