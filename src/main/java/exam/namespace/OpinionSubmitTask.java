/*
 * Sends the yijian screen's content and rating, together with the user and column from
 * common.AppConfig, to the server off the UI thread. A reply containing "成功" after its first
 * character is passed on unchanged as code 0, which OpinionHandler shows as a toast before
 * clearing the form. Any other reply becomes code 2 with a fixed failure text.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//提交意见
class OpinionSubmitTask implements Runnable {
	
	final yijian ref;

	OpinionSubmitTask(yijian ref){
		this.ref=ref;
	}
	
	@Override
	public void run() 
	{
		String path=common.AppConfig.serverBaseUrl+"kaoshi_yijian_up.aspx";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"path:"+path);
		
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users", common.AppConfig.userName));
	    params.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
	    params.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
	    // content and rating are read on this worker thread, so the screen must set both before
	    // starting the task.
	    params.add(new BasicNameValuePair("neirong", ref.content));
	    params.add(new BasicNameValuePair("pingfen", ref.rating));
	    params.add(new BasicNameValuePair("sys", "android")); // 添加程序标识
	    
	    

		
		
	    String result = common.HttpHelper.postFormWithProxy(path, params); // 发送并接收返回数据
		
		  Message msg = new Message(); // 创建消息
		  if(result.indexOf("成功") >0){
			   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"提交意见成功");		   
			   
			   msg.obj =result; // 内容
		   		msg.what = 0;

		   } else {
			   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取意见失败");		   
			   msg.obj ="提交意见失败，请检查网络。"; // 错误信息
			   msg.what = 2;
		   }
	    
	    ref.handler.sendMessage(msg); // 传递消息到主循环  
	}
}
