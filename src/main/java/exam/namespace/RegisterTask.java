/*
 * Submits the registration code held by a zcm dialog, together with the user and column ids, and
 * reports the result to the dialog's handler: what 0 with the server text on success, what 1
 * otherwise.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RegisterTask implements Runnable {
	final zcm dialog;
	RegisterTask(zcm dialog) {this.dialog=dialog;}
	@Override
	public void run() {
		String path=common.AppConfig.serverBaseUrl+"zcm.aspx";
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// 设置要传递的参数
		params.add(new BasicNameValuePair("users",common.AppConfig.userName));
		params.add(new BasicNameValuePair("usersid",common.AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id",common.AppConfig.columnId));
		params.add(new BasicNameValuePair("zcm",dialog.code));
		params.add(new BasicNameValuePair("sys","android"));
		String data=common.HttpHelper.postFormWithProxy(path, params);
		// The code is cleared once it has been sent, whatever the response.
		dialog.code="";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"注册返回值："+data);
		// "成功" must appear after the first character to count as success; a response mentioning
		// "注册" passes on the server's own message, and anything else gets a generic failure text.
		if(data.indexOf("成功")>0)
		{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"注册成功");
			Message msg =new Message();
			msg.what=0;	
			msg.obj=data;
			dialog.handler.sendMessage(msg);
		}
		else if(data.indexOf("注册")>=0)
		{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"注册失败");
			Message msg =new Message();
			msg.what=1;
			msg.obj=data;
			dialog.handler.sendMessage(msg);
		}
		else
		{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"注册失败");
			Message msg =new Message();
			msg.what=1;
			msg.obj="注册失败";
			dialog.handler.sendMessage(msg);
		}
	};
};
