/*
 * Click handler that prints a console line and dismisses the resetDialog held by the setting
 * activity it was built with.
 */
package exam.namespace;

import android.view.View;

/**
 * Only closes the dialog, saving nothing.
 */
class SettingLaterClickListener implements View.OnClickListener
{
	final setting settingActivity;
	
	SettingLaterClickListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onClick(View view)
	{
		System.out.println("以后再说");
		settingActivity.resetDialog.dismiss();
	}
}
