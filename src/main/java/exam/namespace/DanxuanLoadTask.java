/*
 * Fetches the question set off the UI thread and reports the result as one message to the screen's
 * handler. It posts the column id and user identity from common.AppConfig to the server, then
 * sorts the reply into one of three cases. A reply containing the marker after its first character
 * is decrypted with common.AesHelper and sent as code 0. A reply starting with "{无题}" becomes code
 * 3, and anything else becomes code 2 with a network error text.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//获取问题列表
class DanxuanLoadTask implements Runnable {
	final superman_danxuan ref;

	DanxuanLoadTask(superman_danxuan ref){
		this.ref=ref;
	}
	
	@Override
	public void run() {
		String path=common.AppConfig.serverBaseUrl+"2/xinxin_ti.aspx";
	
		
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"path:"+path);
		
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lanmu_id",common.AppConfig.columnId));
		params.add(new BasicNameValuePair("users", common.AppConfig.userName));
		params.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
		params.add(new BasicNameValuePair("sys", "android"));
		String result = common.HttpHelper.postFormWithProxy(path, params);
		
		Message msg = new Message(); // 创建消息
		if(result.indexOf("□■◇◆")>0){
			
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取评测成功，下载评测成功");		   	 
			msg.obj =common.AesHelper.decrypt(result); 
			msg.what = 0; // 数据读取显示中
			
		} else if(result.indexOf("{无题}") == 0){
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取评测成功，无题目");			   	 
			msg.obj ="无题"; 
			msg.what = 3;
		} else {//服务器数据出错
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取评测失败");		   	 
			msg.obj = "读取评测失败，请检查网络。"; // 错误信息
			msg.what = 2; // 出错	
		}
		
		ref.handler.sendMessage(msg); // 传递消息到主循环
	}
}
