/*
 * Fetches short-answer question content for the ids in activity.download_timu_id and posts the
 * result to the activity's handler. The message is what 7 with the decrypted text, what 3 with
 * "无题", or what 2 with a failure message. Status lines go to System.out rather than AppLogger.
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

class QuestionLoader implements Runnable{

	final zt_jianda activity;

	QuestionLoader(final zt_jianda activity){
		this.activity = activity;		
	}

	public void run() {
		String path = "";
		
		path = AppConfig.serverBaseUrl + "3/kaoshi_jdt.aspx";
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "path:"+path);
		
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
		p.add(new BasicNameValuePair("users", AppConfig.userName));
		p.add(new BasicNameValuePair("usersid", AppConfig.userId));
		p.add(new BasicNameValuePair("timu_id", activity.download_timu_id));
		p.add(new BasicNameValuePair("sys", "android"));
		
		String html = HttpHelper.postFormWithProxy(path, p);				

		Message message = new Message();
		if(html.indexOf("□■◇◆") > 0){
			System.out.println("读取题目成功，下载题目成功");
			
			// Splitting removes the "◇◆" terminators, so each block gets one appended back before
			// AesHelper.decrypt. The decrypted blocks are joined in order into one string.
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
			System.out.println("读取题目成功，无题目");
			message.obj = "无题";
			message.what = 3;
		}else{
			System.out.println("读取题目失败");
			message.obj = "读取题目失败，请检查网络。";
			message.what = 2;	
		}
    	activity.handler.sendMessage(message);	
	}
}
