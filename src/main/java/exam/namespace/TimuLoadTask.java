/*
 * Downloads the question bank for the current column and hands it to the main list's handler.
 * Success sends code 7 with the ◆◆◆◆ marker removed; anything else sends code 10 with an error
 * text. The question state is set to 2 before the fetch.
 */
package exam.namespace;

import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimuLoadTask implements Runnable {
	final mainlist activity;
	
	TimuLoadTask(mainlist activity) {
	    this.activity = activity;
	}

	public void run() {
		// 从网上读取题目
		common.AppConfig.questionState = 2;
	    String puttime="";
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
	    puttime=sdf.format(new Date(System.currentTimeMillis()));
	    
		// The timestamp query makes each request URL distinct. A fetch exception leaves re empty,
		// which fails the check below.
		String path = common.AppConfig.serverBaseUrl +  "cache/timu_id_" + common.AppConfig.columnId + ".htm?" + puttime;

		String re="";
	    try {
			re = common.HttpHelper.fetchHtml(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		if (re.indexOf("◆◆◆◆")>0) {
		   re = re.replace("◆◆◆◆","");
		   common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取timu_id成功  Thread_load_timu ");
		   msg.obj = re;
		   msg.what = 7;
		} else {
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取timu_id失败  Thread_load_timu ：" + re);

		   msg.obj = "读取题目列表失败";
		   msg.what = 10;
		}
		activity.messageHandler.sendMessage(msg);
	}

}
