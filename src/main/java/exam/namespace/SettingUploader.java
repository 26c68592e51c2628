/*
 * Posts the user's current settings to the server as a form and prints the reply. It sends user
 * name, user id, column id, cache mode, nickname and a fixed platform value to the settings
 * endpoint under AppConfig.serverBaseUrl, reading every value from AppConfig at the moment run
 * executes.
 */
package exam.namespace;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

class SettingUploader implements Runnable {
	final games owner;// 声明一个外部类的引用

	SettingUploader(games owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Uses whichever server checkServer last chose as AppConfig.serverBaseUrl.
		String path = AppConfig.serverBaseUrl + "kaoshi_setting_up.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		// cacheMode is turned into text by string concatenation because form pairs only carry
		// strings.
		params.add(new BasicNameValuePair("sceen", AppConfig.cacheMode+""));
		params.add(new BasicNameValuePair("nickname", AppConfig.nickname));
		params.add(new BasicNameValuePair("sys", "android"));
		// The post blocks until the server replies, so the thread that runs this Runnable waits
		// for it.
		String result = HttpHelper.postFormWithProxy(path, params);
		System.out.println("设置：" + result);
	}

}
