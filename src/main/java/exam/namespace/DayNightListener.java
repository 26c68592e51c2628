/*
 * Switches the app between day and night reading when a radio in the setting screen's group is
 * checked, and sets AppConfig.nightMode to match. It then broadcasts a "color_change" intent so
 * the registered receivers repaint, and reapplies the display settings with the current night mode
 * and both alpha values.
 */
package exam.namespace;

import android.content.Intent;
import android.widget.RadioGroup;

import common.AppConfig;
import common.AppLogger;

class DayNightListener implements RadioGroup.OnCheckedChangeListener
{
	final setting settingActivity;
	
	DayNightListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// If checkedId matches neither radio, nightMode keeps its old value, but the broadcast and
		// display refresh still run.
		if (checkedId == settingActivity.miniDayRadio.getId())
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "日读");
			AppConfig.nightMode = false;
		}
		else if (checkedId == settingActivity.miniNightRadio.getId())
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "夜读");
			AppConfig.nightMode = true;
		}
		// 全局广播
		Intent intent = new Intent();
		intent.setAction("color_change");
		intent.putExtra("color_change", "");
		settingActivity.sendBroadcast(intent);
		
		AppLogger.applyDisplaySettings(AppConfig.nightMode, AppConfig.maxAlpha, AppConfig.dimAlpha, settingActivity);
	}
}
