/*
 * Background task that posts the full settings to the server. It sends the user's identity, column
 * id, cache mode, nickname, both alpha values, enabledFlag and night mode. It reports the result
 * to the setting screen's handler as what 0 for saved or what 1 for failed, and SettingHandler
 * turns these into toasts.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

class SaveSettingsTask implements Runnable
{
	final setting settingActivity;
	
	SaveSettingsTask(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void run()
	{
		String path = AppConfig.serverBaseUrl + "kaoshi_setting_up.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		// The server field name "sceen" is used as written; renaming it changes what the server
		// receives.
		params.add(new BasicNameValuePair("sceen", AppConfig.cacheMode + ""));
		params.add(new BasicNameValuePair("nickname", AppConfig.nickname));
		params.add(new BasicNameValuePair("button_tmd", AppConfig.maxAlpha
				+ ""));
		params.add(new BasicNameValuePair("zy", AppConfig.enabledFlag + ""));
		params.add(new BasicNameValuePair("windows_ld", AppConfig.dimAlpha
				+ ""));
		params.add(new BasicNameValuePair("sys", "android"));
		// The boolean is sent as the text "true" or "false".
		params.add(new BasicNameValuePair("night_read", AppConfig.nightMode
				+ ""));
		
		String source = HttpHelper.postFormWithProxy(path, params);
		AppLogger.log(0, getClass().getMethods()[0].getName(), "设置windows_ld："
				+ AppConfig.dimAlpha);
		AppLogger.log(0, getClass().getMethods()[0].getName(), "设置：" + source);
		// Success requires "成功" after the reply's first character; a reply starting with it or
		// lacking it counts as failure.
		if (source.indexOf("成功") > 0)
		{
			Message msg = new Message();
			msg.obj = "保存设置成功";
			msg.what = 0;
			settingActivity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.obj = "保存设置失败";
			msg.what = 1;
			settingActivity.handler.sendMessage(msg);
		}
	}
}
