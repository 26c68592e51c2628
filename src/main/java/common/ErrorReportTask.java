/*
 * Sends one error report on the thread that runs it, which ErrorReporter.reportError creates. It
 * builds form fields from the device, user, column, OS and version values in AppConfig, posts them
 * through HttpHelper.postFormWithProxy, logs the reply and the version sent, then clears
 * AppConfig.errorLogText.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ErrorReportTask implements Runnable {

	@Override
	public void run() {
		String cookie = "\u8bbe\u5907\u7f16\u53f7=" + AppConfig.deviceNumber + ",\u65b0\u7684\u7528\u6237ID="
				+ AppConfig.newUserId + "," + "";
		cookie += "lanmu_id=" + AppConfig.columnId + ",";
		// 上报参数
		List pairs = new ArrayList();
		pairs.add(new BasicNameValuePair("soft_id", "YOUR_SOFT_ID"));
		pairs.add(new BasicNameValuePair("soft_tzm", "YOUR_SOFT_TZM"));
		// The report text is the identity prefix built above, then errorDetail, a newline and
		// errorLogText.
		String errStr = cookie + AppConfig.errorDetail + "\n"
				+ AppConfig.errorLogText;
		pairs.add(new BasicNameValuePair("soft_err", errStr));
		pairs.add(new BasicNameValuePair("soft_kind", "\u5168\u5c40\u62a5\u9519"));// 错误种类
		pairs.add(new BasicNameValuePair("soft_system", AppConfig.osName + ","
				+ AppConfig.osVersion));// 系统
		pairs.add(new BasicNameValuePair("soft_ie", AppConfig.ieVersion));
		pairs.add(new BasicNameValuePair("err_url", "\u5ffd\u7565"));
		pairs.add(new BasicNameValuePair("soft_v", AppConfig.versionName
				+ AppConfig.versionSuffix));
		pairs.add(new BasicNameValuePair("sys", "android"));
		String html = HttpHelper.postFormWithProxy(
				AppConfig.serverAt("http://oa.reportserver.example/zhgl/xmwh/bc/in.aspx"), pairs);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "html:"
				+ html);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "soft_v:"
				+ AppConfig.versionName + AppConfig.versionSuffix);
		// Cleared even when the post returned a failure message, so a failed report is not sent
		// again.
		AppConfig.errorLogText = "";

	}

}
