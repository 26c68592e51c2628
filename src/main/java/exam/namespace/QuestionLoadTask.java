/*
 * Fetches questions for the current column by a blocking HTTP POST and posts the outcome to
 * zt_danxuan.handler, so run() belongs on a worker thread, with the UI change left to the handler.
 * The message carries what 7 with decrypted question text, 3 when the response reports no
 * questions, or 2 with a network failure text.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class QuestionLoadTask implements Runnable {
	final zt_danxuan activity;
	QuestionLoadTask(zt_danxuan activity) {this.activity=activity;}
	@Override
	public void run() {
		/**
		 * 读取题目信息
		 */
		String path=common.AppConfig.serverBaseUrl+"3/kaoshi_xzt.aspx";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"path:"+path);
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// 设置要传递的参数
		params.add(new BasicNameValuePair("lanmu_id",common.AppConfig.columnId));
		params.add(new BasicNameValuePair("users",common.AppConfig.userName));
		params.add(new BasicNameValuePair("usersid",common.AppConfig.userId));
		// timu_id comes from down_timu_id_str_f, so that field must be set before the task runs.
		params.add(new BasicNameValuePair("timu_id",activity.down_timu_id_str_f));
		params.add(new BasicNameValuePair("sys","android"));
		String data = common.HttpHelper.postFormWithProxy(path, params);
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"lanmu_id:"+common.AppConfig.columnId);
		Message msg =new Message();		
		// 返回内容含题目分隔符时，逐段解析题目
		if (data.indexOf("□■◇◆")>0) {
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"读取题目成功，下载题目成功");
			String qd = "";
			// The trimmed response is split on ◇◆, and each chunk is decrypted with that
			// terminator put back; the plain texts are concatenated into one message string.
			String[] array=data.trim().split("◇◆");
			for(int i=0;i<array.length;i++)
			{
				if(data.indexOf("□■")>0)
				{
					qd += common.AesHelper.decrypt(array[i]+"◇◆");
				}				
			}
			msg.obj=qd;
			msg.what=7;
		}
		else if(data.indexOf("{无题}")>=0) {
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"读取题目成功，无题目");
			msg.obj="无题";
			msg.what=3;
		}
		else
		{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"读取题目失败");
			msg.obj="读取题目失败，请检查网络。";
			msg.what=2;
		}
		activity.handler.sendMessage(msg);
	}
}
