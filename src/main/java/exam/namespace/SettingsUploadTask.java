/*
 * Uploads the cache mode and nickname held in common.AppConfig, with the user and column identity,
 * off the UI thread. The reply is only logged and no message is sent back, so the caller never
 * learns whether the upload succeeded.
 */
package exam.namespace;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//设置上传
class SettingsUploadTask implements Runnable {
	final superman ref;

	SettingsUploadTask(superman ref){
		this.ref = ref;
	}
	@Override
	public void run() {
		String path = common.AppConfig.serverBaseUrl+"kaoshi_setting_up.aspx"; // 拼装完整路径
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"path:"+path);
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("users",common.AppConfig.userName));
		params.add(new BasicNameValuePair("usersid",common.AppConfig.userId));
		params.add(new BasicNameValuePair("lanmu_id",common.AppConfig.columnId));
	    // cacheMode is sent as decimal text under the key "sceen".
	    params.add(new BasicNameValuePair("sceen", ""+common.AppConfig.cacheMode));
	    params.add(new BasicNameValuePair("nickname", common.AppConfig.nickname));
	    params.add(new BasicNameValuePair("sys","android")); // 添加程序标识
		
		String result = common.HttpHelper.postFormWithProxy(path, params); // 发送并接收返回数据
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"设置："+result);
		
	}
}
