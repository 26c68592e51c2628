/*
 * Loads choice and judge question counts for TreeViewActivity_ct on a worker thread, passing
 * questionsPerPage as text and timing both loads.
 */
package ms.TreeView;

import android.os.Message;

import common.AppConfig;
import common.AppLogger;

/**
 * 树形菜单导入题目信息任务，在单独线程中执行
 * 
 */
class CtDbLoadTask implements Runnable {

	final TreeViewActivity_ct activity_ct;

	CtDbLoadTask(TreeViewActivity_ct tvActivity) {

		this.activity_ct = tvActivity;
	}

	@Override
	public void run() {// 新开线程读库
		long startTime = System.currentTimeMillis();
		activity_ct.loadChoiceCounts(String
				.valueOf(AppConfig.questionsPerPage));
		activity_ct.loadJudgeCounts(String
				.valueOf(AppConfig.questionsPerPage));

		long endTime = System.currentTimeMillis() - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), " DB 题目信息 导入完成 "
				+ String.valueOf(endTime) + "ms");

		// Sent only after both loads finish, so CtActivityHandler's buildTreeData runs after them;
		// obj only labels the message.
		Message msg = new Message();
		msg.obj = "数据库读入完成";
		msg.what = 6;
		activity_ct.handler.sendMessage(msg); // 处理导入信息
	}
}
