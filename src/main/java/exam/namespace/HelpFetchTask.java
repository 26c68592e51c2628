/*
 * Runnable that posts a form to the help page under serverBaseUrl and reports the outcome to the
 * help activity's handler. The form carries the user name, user id, column id and platform.
 * Success is message what 1 carrying the raw response text. Failure is what 2 carrying a fixed
 * error string. HelpMessageHandler turns these into list population or a toast.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class HelpFetchTask implements Runnable
{

	final help helpActivity;

	HelpFetchTask(help helpactivity)
	{
		helpActivity = helpactivity;
	}

	@Override
	public void run()
	{
		Message message = new Message();
		String s = common.AppConfig.serverBaseUrl + "2/kaoshi_help.aspx";
		common.AppLogger.log(1,
				getClass().getMethods()[0].getName(), (new StringBuilder())
						.append("path:").append(s).toString());
		// Every form value is read from common.AppConfig at run time, so StartupInitThread must
		// already have filled these fields.
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("users",
				common.AppConfig.userName));
		nameValuePairs.add(new BasicNameValuePair("usersid",
				common.AppConfig.userId));
		nameValuePairs.add(new BasicNameValuePair("lanmu_id",
				common.AppConfig.columnId));
		nameValuePairs.add(new BasicNameValuePair("sys", "android"));
		String helpText = common.HttpHelper.postFormWithProxy(s, nameValuePairs);
		// Success needs the marker character at an index above 0. A response without it, or one
		// that starts with it, takes the failure branch.
		if (helpText.indexOf("\u25A0") > 0)
		{
			common.AppLogger.log(1,
					getClass().getMethods()[0].getName(), (new StringBuilder())
							.append("读取意见列表成功")
							.append(helpText).toString());
			message.obj = helpText;
			message.what = 1;
			// The successful response is also kept in shared config.
			common.AppConfig.helpText = helpText;
		}
		else
		{
			common.AppLogger.log(1,
					getClass().getMethods()[0].getName(), (new StringBuilder())
							.append("读取意见列表失败")
							.append(helpText).toString());
			message.obj = "读取意见列表失败，请检查网络。";
			message.what = 2;
		}
		// Sending through the activity's handler moves the result off this worker thread to the
		// thread the handler is bound to.
		helpActivity.handler.sendMessage(message);
	}
}
