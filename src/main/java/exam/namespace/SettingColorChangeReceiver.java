/*
 * Receiver for the setting screen: on a "color_change" broadcast it calls refreshTheme so the
 * screen redraws in the new colours.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class SettingColorChangeReceiver extends BroadcastReceiver
{
	final setting settingActivity;
	
	SettingColorChangeReceiver(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other actions delivered here are ignored.
		if (intent.getAction().toString().equals("color_change"))
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
			settingActivity.refreshTheme();
		}
	}
}
