/*
 * Waits 30 seconds, then posts the accumulated onlineLog together with user, column and version
 * fields from AppConfig to serverBaseUrl's kaoshi_online.aspx.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class OnlineReportTask implements Runnable {

	/*
	*	发送在线报告
	*/
	
	OnlineReportTask()
	{
	}

	public void run() {

		try {
			// The wait lets the latency probes append to onlineLog and set serverBaseUrl before
			// both are read here. An interrupt only cuts the wait short and the post still goes
			// out.
			Thread.sleep(30*1000);
		} catch (InterruptedException e) {
				e.printStackTrace();
		}

		String url = AppConfig.serverBaseUrl + "kaoshi_online.aspx";

		final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("path_online", AppConfig.onlineLog));
		nvps.add(new BasicNameValuePair("users", AppConfig.userName));
		nvps.add(new BasicNameValuePair("usersid", AppConfig.userId));
		nvps.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		nvps.add(new BasicNameValuePair("soft_v_now", AppConfig.versionName));
		nvps.add(new BasicNameValuePair("www_path", AppConfig.serverBaseUrl));
		nvps.add(new BasicNameValuePair("sys", "android"));

		// The response is discarded, so a failed post goes unnoticed.
		HttpHelper.postFormWithProxy(url, nvps);
	}

}
