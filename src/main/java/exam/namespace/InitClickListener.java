/*
 * Click handler that dismisses the setting screen's reset dialog before calling resetData.
 */
package exam.namespace;

import android.view.View;

class InitClickListener implements View.OnClickListener
{
	final setting settingActivity;
	
	InitClickListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onClick(View view)
	{
		System.out.println("进行初始化");
		settingActivity.resetDialog.dismiss();
		settingActivity.resetData();
	}
}
