/*
 * Fetches the opinion list off the UI thread and reports it to the yijian screen's handler. It
 * posts the user name, user id and column id from common.AppConfig to the server. A reply
 * containing "■" after its first character counts as valid: it is cached in
 * common.AppConfig.opinionListText and sent as code 1. Any other reply is replaced by a fixed
 * error text and sent as code 2.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//获取讨论意见
 class OpinionListTask implements Runnable {
	 
	 final yijian ref;
	 OpinionListTask(yijian ref){
		this.ref=ref;
	 }


	   @Override
	   public void run() {
		  
		   String path=common.AppConfig.serverBaseUrl+"kaoshi_yijian.aspx";
		   
		   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"path:"+path);
		   
		   List<NameValuePair>params = new ArrayList<NameValuePair>();
		   
		   params.add(new BasicNameValuePair("users", common.AppConfig.userName));
		   params.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
		   params.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
		   params.add(new BasicNameValuePair("sys", "android")); // 添加程序标识
			
			
		   String result = common.HttpHelper.postFormWithProxy(path, params); // 发送并接收返回数据
			
		   Message msg = new Message(); // 创建消息
		   if(result.indexOf("■") >0){
			   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取意见列表成功");		   
			   msg.obj = result;
		   	   msg.what = 1;
		   	   common.AppConfig.opinionListText = result;
		   } else {
			   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取意见列表失败");		   
			   msg.obj = "读取意见列表失败，请检查网络。"; // 错误信息
			   msg.what = 2;
		   }
	    
		   ref.handler.sendMessage(msg); // 传递消息到主循环  
	  }
}
