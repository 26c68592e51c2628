/*
 * Posts the activity's correctCount, passed through RankDataParser.encryptValue, to the score page
 * along with the same identity fields the question loader sends. It runs as a Runnable, sends no
 * message back and only prints the reply.
 */
package exam.namespace;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;
import common.AesHelper;

/**
 * 分数上传器
 */
class ScoreUploader implements Runnable {
	final games_danxuan activity;

	ScoreUploader(games_danxuan activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String path = AppConfig.serverBaseUrl
				+ "kaoshi_games_up.aspx";

		AppLogger.log(1,getClass().getMethods()[0].getName(), "path:" + path);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lanmu_id",AppConfig.columnId));
		params.add(new BasicNameValuePair("users",AppConfig.deviceNumber));
		params.add(new BasicNameValuePair("usersid",
				AppConfig.newUserId));
		params.add(new BasicNameValuePair("sys", "android"));
			 //注意这里的key要和服务器端接收的key一致
		String score = common.AesHelper
				.encrypt(activity.correctCount + "");
		params.add(new BasicNameValuePair("num", score));

		String html = HttpHelper.postFormWithProxy(path, params);
		System.out.println("Thread_up_chengji , html : " + html);
	}
}
