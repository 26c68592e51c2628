/*
 * Posts the column id, platform, user name and id, and app version to app_img.aspx on the current
 * AppConfig.serverBaseUrl, and keeps the raw reply in AppConfig.adListText. A reply containing "◆"
 * is sent to the activity's handler as code 11, where MainListHandler passes it to loadAds.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.HttpHelper;

class ImageListLoader implements Runnable {

	final mainlist activity;

	ImageListLoader(mainlist activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 发送请求
		String url = AppConfig.serverBaseUrl + "4/" + "app_img.aspx";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		parameters.add(new BasicNameValuePair("sys", "android"));
		parameters.add(new BasicNameValuePair("users", AppConfig.userName));
		parameters.add(new BasicNameValuePair("usersid", AppConfig.userId));
		parameters.add(new BasicNameValuePair("soft_v_now",
				AppConfig.versionName));
		// The reply is stored even when it lacks "◆"; in that case no message is sent.
		AppConfig.adListText = HttpHelper.postFormWithProxy(url, parameters);

		// 如果响应中包含有符号◆ 则认为返回正常
		if (AppConfig.adListText.contains("◆")) {
			// 生成消息
			Message msg = new Message();
			msg.obj = AppConfig.adListText; // 将返回值放入消息，再传回到handler
			msg.what = 11; // 为消息定义一个标号

			// 发送给界面的handler处理
			activity.messageHandler.sendMessage(msg);
		}
	}
}
