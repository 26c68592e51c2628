/*
 * Posts a reply to a forum post and reports the outcome to the post screen. The form carries the
 * logged-in user, the channel, the stored forum credentials, and the activity's reply text and
 * post id. The screen gets message 0 when the response contains the success text and 1 otherwise,
 * with the raw response as the message object. A failure also sets the forum login state to 0.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 回帖
class HuitieTask implements Runnable {
	final luntan_tiezi_show activity;
	
	HuitieTask(luntan_tiezi_show activity) {
		this.activity = activity  ;
	}
	
	public void run() {
		String  cPath,cFuncName;
	    // The forum lives beside the exam path: a base ending in .../android/kaoshi/ is cut back
	    // to .../ before luntan/android/luntan_huitie.aspx is appended.
	    cPath = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/") +  "luntan/android/luntan_huitie.aspx";
	    cFuncName = this.getClass().getMethods()[0].getName();

	    common.AppLogger.log(1, cFuncName , "回帖path:" + cPath);

	    // 提交回帖
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("users",common.AppConfig.userName));
		nvps.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
		nvps.add(new BasicNameValuePair("luntan_id", common.AppConfig.channelId));
		nvps.add(new BasicNameValuePair("sys", "android"));
		nvps.add(new BasicNameValuePair("username",common.AppConfig.forumUser));
		nvps.add(new BasicNameValuePair("pass",common.AppConfig.forumPassword));
		nvps.add(new BasicNameValuePair("huitie_str",activity.replyText));
		nvps.add(new BasicNameValuePair("tieid",activity.tieId));

		String res = "";
		
		res = common.HttpHelper.postFormWithProxy(cPath, nvps);
		
		
	    common.AppLogger.log(1, cFuncName ,"回帖html" + res);

		Message msg = new Message();
		
		if (res.indexOf("回帖成功")>=0) {
			common.AppLogger.log(1, cFuncName ,"回帖成功");
			msg.obj = res;
			msg.what = 0;
		} else {
			common.AppLogger.log(1, cFuncName ,"回帖失败");
			msg.obj = res; 
			msg.what = 1;
			common.AppConfig.forumLoginState = 0;
	    }
		activity.handler.sendMessage(msg);

	}
		 
}
