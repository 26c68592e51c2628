/*
 * Posts a fixed form to backupUrl4's kaoshi_online.aspx. When the reply contains the emergency
 * marker, it switches the app to that host by setting pageIndex to 2 and serverBaseUrl to
 * backupUrl4.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class UrgentLaunchTask implements Runnable {

	/*
	*	应急启动
	*/
	
	UrgentLaunchTask()
	{

	}

	public void run() {

		String url = AppConfig.backupUrl4 + "kaoshi_online.aspx";

		final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("soft_id", "7"));
		nvps.add(new BasicNameValuePair("sys", "android"));

		AppLogger.log(0, this.getClass().getMethods()[0].getName(), "应急启动path: " + url);

		String html = HttpHelper.postFormWithProxy(url, nvps);

		if (html.contains("{应急启动}")) {
			// Unlike the latency probes, this sets pageIndex regardless of its current value, so
			// it overrides a host a probe already chose.
			AppConfig.pageIndex = 2;
			AppLogger.log(0, this.getClass().getMethods()[0].getName(), "应急启动:" + AppConfig.backupUrl4);

			// 设置 此节点为服务路径
			AppConfig.serverBaseUrl = AppConfig.backupUrl4;

		}else {
			// On any other reply the whole response text is logged.
			AppLogger.log(0, this.getClass().getMethods()[0].getName(), "应急启动html:" + html);
		}
	}

}
