/*
 * Logs in to the forum with the name and password held by the login screen and reports the result
 * to its handler as code 0 or 1, with the raw response. A response containing the success text
 * sets the login state to 1. It also keeps the credentials in AppConfig, where the reply task
 * reads them, and in the basic table's forum user and password rows. Any other response sets the
 * state to 0.
 */
package exam.namespace;

import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 登陆任务
class LuntanLoginTask  implements Runnable {
	final luntan_login activity;

	LuntanLoginTask(luntan_login activity) {
	    this.activity = activity;
	}
	
	public void run() {
	    String  cPath,cFuncName;
	    // The base path is cut back from .../android/kaoshi/ to .../ so the forum page resolves
	    // beside the exam path.
	    cPath = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/") +  "luntan/android/luntan_login.aspx";
	    cFuncName = this.getClass().getMethods()[0].getName();

	    common.AppLogger.log(1, cFuncName , "path:" + cPath);

	    // 开始登陆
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
		
		if (res.indexOf("登陆成功")>=0) {
			System.out.println("登陆成功");
			msg.obj = res;
			msg.what = 0;
			common.AppConfig.forumLoginState = 1;
			common.AppConfig.forumUser = activity.username;
			common.AppConfig.forumPassword = activity.password;
			common.AppLogger.prepareDatabase();
			
			common.QuestionDatabase.QuestionDbHelper dbhelper = new common.QuestionDatabase.QuestionDbHelper(activity,common.AppConfig.dbName);
			SQLiteDatabase sqlite = dbhelper.getReadableDatabase();
			// Both updates only change existing setting rows; if a row is absent, nothing is
			// stored for it.
			sqlite.execSQL( "update basic set setting_value = ? where setting_name = '论坛用户名' ; ", new Object[] { common.AppConfig.forumUser } );
			sqlite.execSQL( "update basic set setting_value = ? where setting_name = '论坛用户名密码' ; ", new Object[] { common.AppConfig.forumPassword } );
			sqlite.close();
			dbhelper.close();
			common.AppConfig.databaseBusy = 0;
			
		} else {
			System.out.println("登陆失败");
			msg.obj = res;
			msg.what = 1;
			common.AppConfig.forumLoginState = 0;
	    }
		activity.handler.sendMessage(msg);
	}
}
