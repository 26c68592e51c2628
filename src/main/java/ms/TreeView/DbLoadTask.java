/*
 * Runs four question-count queries on the activity, each given questionsPerPage as a string, then
 * logs the elapsed milliseconds. It then posts message 6 to the activity's handler, whose case 6
 * calls buildTreeString, so the tree is built only after all four queries return.
 */
package ms.TreeView;

import android.os.Message;
import common.AppConfig;
import common.AppLogger;

class DbLoadTask implements Runnable {
	final TreeViewActivity_sc activity;

	DbLoadTask(TreeViewActivity_sc activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		activity.countXztQuestions(String.valueOf(AppConfig.questionsPerPage));
		activity.countPdtQuestions(String.valueOf(AppConfig.questionsPerPage));
		activity.countJdtQuestions(String.valueOf(AppConfig.questionsPerPage));
		activity.countWxtkQuestions(String.valueOf(AppConfig.questionsPerPage));
		long end = System.currentTimeMillis();
		AppLogger.log(1, getClass().getMethods()[0].getName(), " DB 题目信息 导入完成 " + String.valueOf(end - start)
						+ "ms");
		// TreeViewMessageHandler treats what 6 as the end of database loading; its case 6 does not
		// read the text in obj.
		Message msg = new Message();
		msg.obj = "数据库读入完成";
		msg.what = 6;
		activity.messageHandler.sendMessage(msg);
	}
}
