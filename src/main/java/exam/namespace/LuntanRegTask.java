/*
 * Registers a forum account with the name and password from the registration screen, alongside the
 * app user, user id and column id. The response is passed back as the message object, with code 0
 * when it contains the success text and 1 otherwise; these are the codes LuntanRegHandler acts on.
 * Unlike login, nothing is stored here.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 注册任务
class LuntanRegTask implements Runnable {
	final luntan_reg activity;
	
	LuntanRegTask(luntan_reg activity) {
	   this.activity = activity;
	}
	
	public void run() {
		String  cPath;
		cPath = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/") + "luntan/android/luntan_reg.aspx";
		
		// 开始注册用户
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("users",common.AppConfig.userName));
		nvps.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
		nvps.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
		nvps.add(new BasicNameValuePair("username",activity.username));
		nvps.add(new BasicNameValuePair("pass",activity.password));
		nvps.add(new BasicNameValuePair("sys", "android"));
		String res = "";
		
		res = common.HttpHelper.postFormWithProxy(cPath, nvps);
		
		System.out.println(res);
		Message msg = new Message();
		
		if (res.indexOf("注册成功")>=0) {
			System.out.println("注册成功");
			msg.obj = res;
			msg.what = 0;
		} else {
			System.out.println("注册失败");
			msg.obj = res;
			msg.what = 1;
	    }
		activity.handler.sendMessage(msg);
	}
}
