/*
 * Fetches full true/false question content for the ids in activity.pendingIds and hands the
 * outcome to the activity's handler. The reply is split into "◇◆"-terminated blocks, and each
 * block is decrypted with AesHelper and appended in order. PanduanHandler then splits that text
 * into records in case 7.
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

class PanduanLoader implements Runnable{

	final zt_panduan activity;

	PanduanLoader(final zt_panduan activity){
		this.activity = activity;		
	}

	@Override
	public void run() {
		String path = "";

		path = AppConfig.serverBaseUrl + "3/kaoshi_pdt.aspx";

		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		p.add(new BasicNameValuePair("users", AppConfig.userName));
		p.add(new BasicNameValuePair("usersid", AppConfig.userId));
		p.add(new BasicNameValuePair("timu_id", activity.pendingIds));
		p.add(new BasicNameValuePair("sys", "android"));

		String html = HttpHelper.postFormWithProxy(path, p);

		Message message = new Message();
		// A reply counts as question data only when it contains "□■◇◆" after its first character.
		// Otherwise "{无题}" anywhere means no questions (what 3), and anything else is a failure
		// (what 2).
		if(html.indexOf("□■◇◆") > 0){
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目成功，下载题目成功");

			String[] arr1 = html.trim().split("◇◆"); 

			String tt = "";
			for(int j=0;j< arr1.length;j++){
				if(html.indexOf("□■") > 0 ){
					tt += AesHelper.decrypt(arr1[j] + "◇◆");
				}				
			}

			message.obj = tt;
			message.what = 7;
		}else if(html.indexOf("{无题}") >=0){
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目成功，无题目");
			message.obj = "无题";
			message.what = 3;
		}else{
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取题目失败");
			message.obj = "读取题目失败，请检查网络。";
			message.what = 2;	
		}
		activity.handler.sendMessage(message);	
	}
}
