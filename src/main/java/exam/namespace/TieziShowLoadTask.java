/*
 * Loads a forum post's content by posting its id, with the user, user id and column id, to the
 * forum show page. A response with the ■ marker after its first character goes to the screen's
 * handler as code 3 and is also kept in AppConfig.tieziContent. Anything else becomes code 4 with
 * a fixed network error text.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 显示帖子内容
class TieziShowLoadTask  implements Runnable {
	final luntan_tiezi_show activity;
	
	TieziShowLoadTask(luntan_tiezi_show activity) {
	    this.activity = activity;
	}
	
	public void run() {
		String  cPath,cFuncName;

		cPath = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/") + "luntan/android/luntan_tie_show.aspx";
		cFuncName = this.getClass().getMethods()[0].getName();

		common.AppLogger.log(1, cFuncName, "path:" + cPath);

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("users",common.AppConfig.userName));
		nvps.add(new BasicNameValuePair("usersid", common.AppConfig.userId));
		nvps.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
		nvps.add(new BasicNameValuePair("sys", "android"));
		nvps.add(new BasicNameValuePair("tieid", activity.tieId));
		
		String res = common.HttpHelper.postFormWithProxy(cPath, nvps);
		
		Message msg = new Message();
		
		// A marker at index 0, or none at all, counts as failure.
		if (res.indexOf("■")>0) {
			common.AppLogger.log(1,cFuncName,"读取意见列表成功");
			msg.obj = res;
			msg.what = 3;
			common.AppConfig.tieziContent = res;
		} else {
			common.AppLogger.log(1,cFuncName,"读取意见列表失败");
			msg.obj = "读取意见列表失败，请检查网络。";
			msg.what = 4;
		}
		activity.handler.sendMessage(msg);
	}
}
