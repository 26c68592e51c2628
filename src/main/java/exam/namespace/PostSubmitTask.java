/*
 * Sends a new forum post to the server with the account, forum login, title, content and channel,
 * then reports to owner.handler. A reply containing 发表成功 is success and sent as message 0, and any
 * other reply is message 1. Both messages carry the raw reply for display.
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

class PostSubmitTask implements Runnable{
    final luntan_add owner;

	PostSubmitTask(luntan_add luntan_add) {
		owner = luntan_add;
	}

	public void run() {
		// The forum path is built by collapsing /android/kaoshi/ in serverBaseUrl to /; for
		// example base/android/kaoshi/ becomes base/luntan/android/luntan_add.aspx.
		String path=AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/")+"luntan/android/luntan_add.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + path);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		params.add(new BasicNameValuePair("username", AppConfig.forumUser));
		params.add(new BasicNameValuePair("pass", AppConfig.forumPassword));
		
		
		// owner.title and owner.content are read on this worker thread, so they must be set before
		// the task starts.
		params.add(new BasicNameValuePair("biaoti", owner.title));
		params.add(new BasicNameValuePair("info", owner.content));
		params.add(new BasicNameValuePair("luntan_id", AppConfig.channelId));
		
		params.add(new BasicNameValuePair("sys", "android"));
		String  html= HttpHelper.postFormWithProxy(path, params);
		AppLogger.log(1, getClass().getMethods()[0].getName(), html);
		Message msg=new Message();
		if(html.indexOf("发表成功")>=0){
			AppLogger.log(1, getClass().getMethods()[0].getName(), "发表成功");
			msg.obj=html;
			msg.what=0;
		}
		else{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "发表失败");
			msg.obj=html;
			msg.what=1;
		}
		owner.handler.sendMessage(msg);
	}

}
