/*
 * Background task that posts the user's identity, app version, device details and traffic figures
 * to the server's level endpoint. It hands the outcome to the mainlist screen's messageHandler
 * instead of touching views itself. On a valid reply it decrypts the text with AesHelper, stores
 * the plain result in AppConfig.levelReply and sends it with what 0. Any other reply produces what
 * 2 with a reconnect message. The timing logs measure milliseconds elapsed since
 * AppConfig.lastActiveTime.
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
import common.AesHelper;

class FetchLevelsTask implements Runnable
{
	final mainlist list;
	
	FetchLevelsTask(mainlist l)
	{
		list = l;
	}
	@Override
	public void run()
	{
		AppLogger.log(2, getClass().getMethods()[0].getName(), "耗时:" + (System
				.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
		AppLogger.log(2, getClass().getMethods()[0].getName(), "读取服务器等级1");
		// The endpoint sits under the "4/" sub-path of AppConfig.serverBaseUrl, unlike the other
		// tasks' endpoints.
		String path = AppConfig.serverBaseUrl + "4/kaoshi_users.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		params.add(new BasicNameValuePair("soft_v_now", AppConfig.versionName));
		params.add(new BasicNameValuePair("MODEL", AppConfig.deviceModel));
		params.add(new BasicNameValuePair("SDK", AppConfig.sdkVersion));
		params.add(new BasicNameValuePair("RELEASE", AppConfig.osVersion));
		params.add(new BasicNameValuePair("up_liuliang", AppConfig.trafficValue));
		params.add(new BasicNameValuePair("up_liuliang_riqi",
				AppConfig.trafficDate));
		params.add(new BasicNameValuePair("sys", "android"));
		params.add(new BasicNameValuePair("SimSSN", AppConfig.simSsn));
		params.add(new BasicNameValuePair("IMSI", AppConfig.imsi));
		// Blocking call; the result string is used directly below, so the call must return a
		// non-null reply.
		String source = HttpHelper.postFormWithProxy(path, params);
		AppLogger.log(2, getClass().getMethods()[0].getName(), "耗时:" + (System
				.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
		AppLogger.log(2, getClass().getMethods()[0].getName(), "读取等级数据完成.");
		// The reply counts as valid only when the marker sequence appears after its first
		// character; a missing marker sends control to the failure branch.
		if (source.indexOf("□■◇◆") > 0)
		{
			// The whole raw reply is passed to decrypt, marker included, and only the decrypted
			// text is cached and sent.
			String levels = AesHelper.decrypt(source);
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取等级成功");
			AppLogger.log(2, getClass().getMethods()[0].getName(), "html: " + source);
			
			// Cached globally so other code can read the last level reply without refetching.
			AppConfig.levelReply = levels;
			Message msg = new Message();
			msg.obj = levels;
			msg.what = 0;
			list.messageHandler.sendMessage(msg);
		}
		else
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取等级失败" + source);
			Message msg = new Message();
			msg.obj = "连接服务器失败，尝试重新连接。";
			// The what code 2 marks a connection failure; 0 marks decrypted level data.
			msg.what = 2;
			list.messageHandler.sendMessage(msg);
		}
	}
}
