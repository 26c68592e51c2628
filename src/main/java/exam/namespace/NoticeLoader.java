/*
 * Posts the user name, user id, column id and platform to the server's intro page, then reports to
 * owner.handler. A reply containing ■ counts as success: it is kept in AppConfig.introText and
 * sent as message 0. Any other reply sends message 1 with a fixed failure text for display.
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

class NoticeLoader implements Runnable{
    final jieshao owner;

	NoticeLoader(jieshao jieshao) {
		owner = jieshao;
	}

	@Override
	public void run() {
		String methodName=this.getClass().getMethods()[0].getName();
		String path=AppConfig.serverBaseUrl+"/3/kaoshi_shuoming.aspx";
		AppLogger.log(1, methodName, "path:" + path);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		params.add(new BasicNameValuePair("sys", "android"));
		String html= HttpHelper.postFormWithProxy(path, params);
		AppLogger.log(1, methodName, "html："+html);
		Message msg=new Message();
		if(html.contains("■")) {
			AppLogger.log(1, methodName, "读取说明成功" );
			AppConfig.introText =html;
			msg.obj=html.toString();
			msg.what=0;
		}
		else{
			AppLogger.log(1, methodName, "读取说明失败" );
			msg.obj="登录失败，请检查网络。";
			msg.what=1;
		}
		// Sent from this worker thread; the handler runs it on its own looper, so the screen is
		// updated there.
		owner.handler.sendMessage(msg);
	}

}
