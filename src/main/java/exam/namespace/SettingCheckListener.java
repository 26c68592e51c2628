/*
 * Radio group handler that forwards every checked id on the setting screen to onScreenModeChecked.
 */
package exam.namespace;

import android.widget.RadioGroup;

class SettingCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final setting settingActivity;
	
	SettingCheckListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		System.out.println("checkedId " + checkedId);
		settingActivity.onScreenModeChecked(checkedId);
	}
}
