/*
 * Times a fixed form post to backupUrl2's kaoshi_online.aspx and records the outcome in shared
 * AppConfig state. The result goes into slot 3 of latencies and into onlineLog. While pageIndex is
 * still 0, a success also makes this host serverBaseUrl.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class LatencyProbeThree implements Runnable {

	/*
	*	第三线路在线测试
	*/
	
	LatencyProbeThree()
	{

	}

	public void run() {

		int logState = 1;
		long start = System.currentTimeMillis();
		String url = AppConfig.backupUrl2 + "kaoshi_online.aspx";

		final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("soft_id", "7"));
		nvps.add(new BasicNameValuePair("sys", "android"));

		String html = HttpHelper.postFormWithProxy(url, nvps);

		// 获取耗时毫秒数
		long latencyMilliseconds = System.currentTimeMillis() - start;

		// Only a reply containing this marker counts as success, and a success takes over
		// serverBaseUrl only if pageIndex has not yet been moved off 0.
		if (html.contains("{访问成功}")) {
			if (AppConfig.pageIndex == 0) {
				AppConfig.pageIndex = 1;
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "访问成功:" + AppConfig.backupUrl2);

				// 设置 此节点为服务路径
				AppConfig.serverBaseUrl = AppConfig.backupUrl2;
			}

			// 保存延迟时间
			AppConfig.latencies[3] = latencyMilliseconds;
		} else {
			// 失败给10秒
			AppConfig.latencies[3] = 10000;
			logState = 0;
		}

		// 记录日志
		// 格式： 地址,耗时毫秒数,访问状态|
		synchronized (AppConfig.class) {
			// onlineLog keeps the measured time even on failure, while latencies holds 10000. For
			// example, a 250 ms success appends url,250,1| under the class lock that every probe
			// here uses.
			AppConfig.onlineLog = "" + AppConfig.onlineLog + url + "," + latencyMilliseconds + "," + logState + "|";
		}
	}

}
