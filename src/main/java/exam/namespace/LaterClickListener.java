/*
 * Later button: it dismisses owner.infoDialog and starts no download.
 */
package exam.namespace;

import android.view.View;

class LaterClickListener implements View.OnClickListener {

    final UpdateDialogManager owner;

	LaterClickListener(UpdateDialogManager UpdateDialogManager) {
		owner = UpdateDialogManager;
	}

	@Override
	public void onClick(View v) {
		System.out.println("以后再说");
		//只关闭版本检测信息的窗口不去升级  
        owner.infoDialog.dismiss();  
	}

}
