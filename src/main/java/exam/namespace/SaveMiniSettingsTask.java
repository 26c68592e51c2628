/*
 * Background task that posts the mini-screen settings to the server. These are the user's
 * identity, column id, maxAlpha, enabledFlag and dimAlpha. It only logs whether the save worked
 * and sends nothing back to the screen, so the user gets no feedback from it.
 */
package exam.namespace;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

class SaveMiniSettingsTask implements Runnable
{
	final setting_mini miniSettingActivity;
	
	SaveMiniSettingsTask(setting_mini act)
	{
		miniSettingActivity = act;
	}
	@Override
	public void run()
	{
		String path = AppConfig.serverBaseUrl + "kaoshi_setting_up_mini.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		// Numeric settings are turned into strings with + "", so a value of 200 is sent as "200".
		params.add(new BasicNameValuePair("button_tmd", AppConfig.maxAlpha
				+ ""));
		params.add(new BasicNameValuePair("zy", AppConfig.enabledFlag + ""));
		params.add(new BasicNameValuePair("windows_ld", AppConfig.dimAlpha
				+ ""));
		params.add(new BasicNameValuePair("sys", "android"));
		String source = HttpHelper.postFormWithProxy(path, params);
		AppLogger.log(1, getClass().getMethods()[0].getName(), "设置：" + source);
		// Success requires "成功" after the reply's first character; any other reply only logs a
		// failure.
		if (source.indexOf("成功") > 0)
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "保存设置成功");
		}
		else
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "保存设置失败");
		}
	}
}
