/*
 * Background task that posts the user's identity and column id to the news endpoint. It passes the
 * reply to the news screen's handler. A reply containing the marker is cached in
 * AppConfig.newsListText and sent with what 0. Any other reply sends a network error text with
 * what 1.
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

class FetchNewsTask implements Runnable
{
	final news newsActivity;
	
	FetchNewsTask(news act)
	{
		newsActivity = act;
	}
	@Override
	public void run()
	{
		String path = AppConfig.serverBaseUrl + "news.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		params.add(new BasicNameValuePair("sys", "android"));
		String source = HttpHelper.postFormWithProxy(path, params);
		// The marker must appear after index 0; a reply that starts with it or lacks it is treated
		// as a failure.
		if (source.indexOf("■") > 0)
		{
			Message msg = new Message();
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取咨询列表成功");
			// The cached text is the same string sent in the message, so later redraws can reuse
			// it without a request.
			AppConfig.newsListText = source;
			msg.obj = AppConfig.newsListText;
			msg.what = 0;
			newsActivity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取咨询列表失败");
			msg.obj = "读取咨询列表失败，请检查网络。";
			msg.what = 1;
			newsActivity.handler.sendMessage(msg);
		}
	}
}
