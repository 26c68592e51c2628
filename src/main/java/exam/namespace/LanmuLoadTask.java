/*
 * Fetches the column list for the current column id and hands it to the main list's handler.
 * Success sends code 6 with the text and its ◆◆◆◆ marker removed; anything else sends code 10 with
 * an error text.
 */
package exam.namespace;

import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 读取栏目列表 */
class LanmuLoadTask implements Runnable {
	final mainlist activity;
	
	LanmuLoadTask(mainlist activity) {
	    this.activity = activity;
	}

	public void run() {
		// 读取栏目
	    String puttime="";
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
	    puttime=sdf.format(new Date(System.currentTimeMillis()));
	    
		// The formatted current time is appended as a query string, so each request has a
		// different URL.
		String path = common.AppConfig.serverBaseUrl +  "cache/lanmu_id_" + common.AppConfig.columnId + ".htm?" + puttime;

		String re="";
	    try {
			re = common.HttpHelper.fetchHtml(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A failed fetch leaves re empty, which lands in the code 10 branch.
		if (re.indexOf("◆◆◆◆")>0) {
		   re = re.replace("◆◆◆◆","");
		   
		   common.AppLogger.log(1, this.getClass().getMethods()[0].getName(),"读取lanmu_id成功  Thread_load_lanmu");
		   
		   Message msg = new Message();
		   
		   msg.obj = re;
		   msg.what = 6;
		   activity.messageHandler.sendMessage(msg);
		} else {
		 Message msg = new Message();
		 msg.obj = "读取章节列表失败";
		 msg.what = 10;
		 activity.messageHandler.sendMessage(msg);
		}
	}

}
