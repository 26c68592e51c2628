/*
 * Uploads the xunlian_zzl screen's elapsedSeconds off the UI thread, encrypted with
 * common.AesHelper under the key "time_s2e", along with the user and column identity. A reply with
 * "■" after its first character goes to messageHandler as code 0; any other reply is sent as code
 * 1 with no obj.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TrainingUploadTask implements Runnable {
	
	final xunlian_zzl ref;

	TrainingUploadTask(xunlian_zzl ref){
		this.ref=ref;
	}
	
	@Override
	public void run() {
		String path=common.AppConfig.serverBaseUrl+"kaoshi_xunlian_zzl_up.aspx";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"path:"+path);
		
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", common.AppConfig.userName));
	    params.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
	    params.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
	    params.add(new BasicNameValuePair("sys", "android")); // 添加程序标识
	    
	    // elapsedSeconds is read on this worker thread, so it must hold the final time before the
	    // task starts. For 42 seconds, the plaintext that gets encrypted is "42".
	    String temp=common.AesHelper.encrypt(ref.elapsedSeconds+"");
	    params.add(new BasicNameValuePair("time_s2e", temp+""));
		
		String result = common.HttpHelper.postFormWithProxy(path, params); // 发送并接收返回数据
		Message msg = new Message(); // 创建消息
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),result);
		if(result.indexOf("■")>0){
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"发送结果zzl成功");
			msg.obj = result;
	    	msg.what = 0; // 数据读取显示中
		}else{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"发送结果zzl失败");
			msg.what = 1; //读取失败
		}

	    
	    ref.messageHandler.sendMessage(msg); // 传递消息到主循环  
		
	}
}
