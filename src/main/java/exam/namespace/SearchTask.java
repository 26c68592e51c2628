/*
 * Runs a keyword search for a find activity on a background thread. It posts the column id, user
 * fields, parent.keyword and "android" to find.aspx under AppConfig.serverBaseUrl, then sends the
 * outcome to parent.handler.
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

class SearchTask implements Runnable {
	 SearchTask(find f){
		 this.parent = f;
	 }
	 final find parent;
     @Override
     public void run(){
	  	String path = AppConfig.serverBaseUrl+ "find.aspx";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "path:"+path);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(); 
		nvps.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		nvps.add(new BasicNameValuePair("users", AppConfig.deviceNumber));
		nvps.add(new BasicNameValuePair("usersid", AppConfig.newUserId));
		nvps.add(new BasicNameValuePair("find", parent.key_word));
		nvps.add(new BasicNameValuePair("sys", "android"));
		String canshu = HttpHelper.postFormWithProxy(path, nvps);
		Message msg = new Message();
		// Success needs a ■ after the first character of the raw response; that text is decrypted
		// and sent with what 0, otherwise an error message goes out with what 1.
		if(canshu.indexOf("■")>0){
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取查找列表成功");
			msg.obj = AesHelper.decrypt(canshu);
			msg.what = 0;
		}else{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取查找列表失败");
			msg.obj = "读取查找列表失败，请检查网络。";
			msg.what = 1;
		}
		parent.handler.sendMessage(msg);
	}
}
