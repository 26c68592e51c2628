/*
 * Runs off the UI thread to fetch questions. It posts the column id, device number, user id and
 * platform to the server page, classifies the reply and hands the result to the activity's handler
 * as one message whose codes match QuizMessageHandler's cases.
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

/**
 * 题目加载器
 */
class QuizQuestionLoader implements Runnable {
	final games_danxuan activity;

	QuizQuestionLoader(games_danxuan activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String path = AppConfig.serverBaseUrl
				+ "kaoshi_games_danxuan.aspx";

		AppLogger.log(1,getClass().getMethods()[0].getName(), "path:" + path);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("lanmu_id",AppConfig.columnId));
		params.add(new BasicNameValuePair("users",AppConfig.deviceNumber));
		params.add(new BasicNameValuePair("usersid",
				AppConfig.newUserId));
		params.add(new BasicNameValuePair("sys", "android"));

		String html = HttpHelper.postFormWithProxy(path, params);

		Message msg = new Message();
		// The marker must appear after position 0. A reply starting with "{无题}" means there are no
		// questions (3), and anything else is treated as a network failure (2).
		if (html.indexOf("□■◇◆") > 0) {
			System.out.println("读取题目成功，下载题目成功");
			msg.obj = AesHelper.decrypt(html);
			msg.what = 0;
		} else if (html.indexOf("{无题}") == 0) {
			System.out.println("读取题目成功，无题目");
			msg.obj = "无题";
			msg.what = 3;
		} else {
			System.out.println("读取题目失败");
			msg.obj = "读取题目失败，请检查网络。";
			msg.what = 2;
		}

		activity.handlertest.sendMessage(msg);
	}
}
