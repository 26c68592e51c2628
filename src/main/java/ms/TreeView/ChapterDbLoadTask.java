/*
 * A worker-thread job that loads four question counts for TreeViewActivity in sequence, each given
 * AppConfig.questionsPerPage as text. It logs the elapsed milliseconds and then posts what 6 to
 * the activity's handler.
 */
package ms.TreeView;

import android.os.Message;

import common.AppConfig;
import common.AppLogger;

/**
 * 树形菜单导入题目信息任务，在单独线程中执行
 * 
 */
class ChapterDbLoadTask implements Runnable {

	final TreeViewActivity treeViewActivity;
	/**
	 * @param treeViewActivity
	 */
	ChapterDbLoadTask(TreeViewActivity treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void run() {// 新开线程读库
		long startTime = System.currentTimeMillis();
		treeViewActivity.loadSingleChoiceCounts(String
				.valueOf(AppConfig.questionsPerPage));
		treeViewActivity.loadJudgeCounts(String
				.valueOf(AppConfig.questionsPerPage));
		treeViewActivity
				.loadShortAnswerCounts(String.valueOf(AppConfig.questionsPerPage));
		treeViewActivity
				.loadFillBlankCounts(String.valueOf(AppConfig.questionsPerPage));
		long endTime = System.currentTimeMillis() - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), " DB 题目信息 导入完成 "
				+ String.valueOf(endTime) + "ms");

		// Posted only after all four loads return, so buildTreeData on the handler side runs after
		// every count is loaded; obj is only a log label.
		Message msg = new Message();
		msg.obj = "数据库读入完成";
		msg.what = 6;
		treeViewActivity.handler.sendMessage(msg); // 处理导入信息
	}
}
