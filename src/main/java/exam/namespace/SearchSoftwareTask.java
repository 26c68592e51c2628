/*
 * Background search of the software list for the software screen's keyword. It always sends
 * exactly one message to the screen's handler. Found results go with what 0, a not-found notice
 * also with what 0, and a network failure with what 1. Only an empty-keyword result list is cached
 * in AppConfig.softwareCache, so a theme change can redraw the full list later.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.HttpHelper;

class SearchSoftwareTask implements Runnable
{
	final software softwareActivity;
	
	SearchSoftwareTask(software act)
	{
		softwareActivity = act;
	}
	@Override
	public void run()
	{
		String path = AppConfig.serverBaseUrl + "software.aspx";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("find", softwareActivity.keyword));
		params.add(new BasicNameValuePair("sys", "android"));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		String source = HttpHelper.postFormWithProxy(path, params);
		Message msg = new Message();
		System.out.println("下载 软件列表成功");
		// A result list needs both markers past index 0; a reply with only one falls to the checks
		// below.
		if (source.indexOf("■") > 0 && source.indexOf("□") > 0)
		{
			System.out.println("读取查找列表成功");
			msg.obj = source;
			msg.what = 0;
			// An empty keyword means a full listing, which is worth caching; filtered results
			// would replace it wrongly.
			if (softwareActivity.keyword.length() < 1)
			{
				// 关键词为空时写入缓存，不为空时不写入。
				System.out.println("写入   缓存");
				AppConfig.softwareCache = source;
			}
			else
			{
				System.out.println("不写入   缓存");
			}
		}
		else if (source.indexOf("找不到■") >= 0)
		{
			AppConfig.softwareCache = "";
			System.out.println("找不到");
			String result = "亲,找不到你想要的题库哦！";
			msg.obj = result;
			msg.what = 0;
		}
		else
		{
			System.out.println("读取查找列表失败");
			msg.obj = "读取查找列表失败，请检查网络。";
			msg.what = 1;
		}
		softwareActivity.handler.sendMessage(msg);
	}
}
