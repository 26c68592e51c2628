/*
 * Handler for the setting screen. what 0 and 1 come from SaveSettingsTask and show a saved or
 * failed toast, then stop the progress indicator. what 2 applies the screen's current alpha value
 * to the reset, save and new-version buttons.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppConfig;
import common.AppLogger;

class SettingHandler extends Handler
{
	final setting settingActivity;
	
	SettingHandler(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		final String tag = "setting.java-handleMessage";
		// Records this handler as the current location in AppConfig.errorDetail before any case
		// runs.
		AppConfig.errorDetail = tag;
		switch (msg.what)
		{
			case 0:
				AppLogger.showToast("保存设置成功", Toast.LENGTH_SHORT, settingActivity);
				settingActivity.setProgressBarIndeterminateVisibility(false);
				break;
			case 1:
				AppLogger.showToast("保存设置失败", Toast.LENGTH_SHORT, settingActivity);
				settingActivity.setProgressBarIndeterminateVisibility(false);
				break;
			case 2:
				// Each button's background alpha is set and the view invalidated so the change is
				// redrawn at once.
				settingActivity.resetButton.getBackground().setAlpha(settingActivity.alpha);
				settingActivity.resetButton.invalidate();
				settingActivity.saveButton.getBackground().setAlpha(settingActivity.alpha);
				settingActivity.saveButton.invalidate();
				settingActivity.newVersionButton.getBackground().setAlpha(settingActivity.alpha);
				settingActivity.newVersionButton.invalidate();
				AppLogger.log(1, getClass().getMethods()[0].getName(), "tmd:" + settingActivity.alpha);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
