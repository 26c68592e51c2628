package exam.namespace;

import android.content.Intent;
import android.widget.RadioGroup;

import common.AppConfig;
import common.AppLogger;

/**
 * Mini settings version: applies the mode's colours to AppConfig, then broadcasts the mode change
 * so that open screens repaint themselves.
 */
class MiniDayNightListener implements RadioGroup.OnCheckedChangeListener
{
	final setting_mini miniSettingActivity;
	
	MiniDayNightListener(setting_mini act)
	{
		miniSettingActivity = act;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == miniSettingActivity.miniDayRadio.getId())
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "日读");
			AppConfig.nightMode = false;
		}
		else if (checkedId == miniSettingActivity.miniNightRadio.getId())
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "夜读");
			AppConfig.nightMode = true;
		}
		// Refresh runs first so the new mode is in place when receivers react.
		AppConfig.applyTheme();
		// 全局广播
		Intent intent = new Intent();
		intent.setAction("color_change");
		intent.putExtra("color_change", "");
		// Broadcast goes through the stored context, not the listener's own.
		miniSettingActivity.context.sendBroadcast(intent);
	}
}
