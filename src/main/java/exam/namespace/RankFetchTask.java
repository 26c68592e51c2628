/*
 * Runnable that posts the user and column fields to the ranking page under serverBaseUrl. It
 * decrypts a valid response with AesHelper and sends the result to the ranking activity's handler.
 * Message what 0 carries the decrypted text and what 1 carries a fixed failure string, matching
 * the two cases of RankMessageHandler.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class RankFetchTask implements Runnable
{

	final games_pm rankActivity;

	RankFetchTask(games_pm rankactivity)
	{
		rankActivity = rankactivity;
	}

	@Override
	public void run()
	{
		String path = common.AppConfig.serverBaseUrl + "kaoshi_games_pm.aspx";
		common.AppLogger.log(1,
				getClass().getMethods()[0].getName(), "path:" + path);
		List params = new ArrayList();
		params.add(new BasicNameValuePair("users",
				common.AppConfig.userName));
		params.add(new BasicNameValuePair("usersid",
				common.AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id",
				common.AppConfig.columnId));
		params.add(new BasicNameValuePair("sys", "android"));
		String s = common.HttpHelper.postFormWithProxy(path, params);
		System.out.println("读取等级数据完成.");
		Message message = new Message();
		// The four-character marker sequence must appear at an index above 0. The whole response,
		// marker included, is then passed to decrypt.
		if (s.indexOf("\u25A1\u25A0\u25C7\u25C6") > 0)
		{
			String rankText = common.AesHelper.decrypt(s);
			message.obj = rankText;
			message.what = 0;
			System.out.println("读取等级成功");
		}
		else
		{
			System.out.println("读取等级失败");
			message.obj = "登录失败，请检查网络。";
			message.what = 1;
		}
		rankActivity.handler.sendMessage(message);
	}
}
