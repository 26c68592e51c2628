/*
 * Runs off the UI thread: posts the column id, user name, user id and question id from AppConfig
 * and the activity to the server's fill-in page, then turns the reply into one Message for the
 * activity's handler. A reply holding the record marker is split into records, and each record is
 * decrypted with AesHelper and joined into one string, sent as what 7. A "{无题}" reply becomes what
 * 3, and anything else becomes what 2 with a network error text.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AesHelper;
import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

class LoadQuestionsTask implements Runnable {
	final zt_wxtk activity;
	LoadQuestionsTask(zt_wxtk activity) {
		this.activity = activity;
	}
	public void run() {
		// 读取题目
		String strUrl = AppConfig.serverBaseUrl + "3/kaoshi_wxtk.aspx";
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		httpParams.add(new BasicNameValuePair("users", AppConfig.userName));
		httpParams.add(new BasicNameValuePair("usersid", AppConfig.userId));
		httpParams.add(new BasicNameValuePair("timu_id", activity.download_timu_id));
		httpParams.add(new BasicNameValuePair("sys", "android"));

		String returnResult = HttpHelper.postFormWithProxy(strUrl, httpParams);
		Message msg1 = new Message();
		if (returnResult.indexOf("□■◇◆") > 0) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目成功，下载题目成功");
			String datas_html = "";
			// Split drops the "◇◆" terminator from every piece, so the loop adds it back before
			// decrypting; for example "A◇◆B◇◆" gives the pieces "A" and "B", which are decrypted
			// as "A◇◆" and "B◇◆".
			String ts[] = returnResult.trim().split("◇◆");// 分割数据，一条条数据
			for (int i = 0; i < ts.length; i++) {
				if (returnResult.indexOf("□■") > 0) {
					String ts_temp = AesHelper.decrypt(ts[i] + "◇◆");
					datas_html += ts_temp;
				}
			}
			// The joined string still uses ■ between question types and □ between fields, and
			// handler case 7 splits it on those.
			msg1.obj = datas_html;
			msg1.what = 7; // 已读取完毕
		} else if (returnResult.indexOf("{无题}") >= 0) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目成功，无题目");
			msg1.obj ="无题";
			msg1.what = 3; //没有题目
		} else {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目失败");
			msg1.obj ="读取题目失败，请检查网络。";
			msg1.what = 2; // 获取 失败
		}
		// Exactly one message is sent per run, whichever branch was taken.
		activity.handler.sendMessage(msg1);

	}
}
