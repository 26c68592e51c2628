/*
 * Runs on the activity's handler and turns numbered messages from background loaders, broadcast
 * receivers and dialogs into changes on the shared games_danxuan activity: its question list, next
 * button, progress spinner, game state and timer. Each msg.what value selects one action, and
 * msg.obj carries a string payload that the case reads with toString.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppConfig;
import common.AppLogger;

/**
 * 处理后台消息
 */
class QuizMessageHandler extends Handler {
	final games_danxuan activity;

	QuizMessageHandler(games_danxuan activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The question text arrives as one string joined by ■. Each piece is appended, not
		// replacing earlier ones, so "A■B■C" adds three entries. questionCount then becomes the
		// new list size, and only after that is the next question shown.
		case 0://读取题目加载完毕。
			activity.next.setEnabled(true);// 下一题按钮有效
			activity.setProgressBarIndeterminateVisibility(false);// 关闭滚滚圆环
			String i = msg.obj.toString();
			String[] task_new = i.split("■");
			for (int j = 0; j < task_new.length; j++) {
				activity.pa_list.add(task_new[j].toString());
			}
			activity.timu_num = activity.pa_list.size();
			activity.showNextQuestion();
			break;
		case 1://关闭进度圆环
			activity.setProgressBarIndeterminateVisibility(false);// 关闭滚滚圆环
			break;
		case 2://加载失败
			activity.setProgressBarIndeterminateVisibility(false);// 关闭滚滚圆环
			// This runs only while gameState is 0. Setting it to 6 stops a repeated failure from
			// showing the error and relabelling the button a second time.
			if (activity.state == 0) {
				activity.state = 6;
				AppLogger
						.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
				activity.next.setEnabled(true);
				activity.next.setText("读取题目失败  返回");
			}
			break;
		case 3://加载完毕，远程服务器，没有题目
			activity.setProgressBarIndeterminateVisibility(false);// 关闭滚滚圆环
			AppLogger
					.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			activity.next.setEnabled(true);
			activity.next.setText("读取题目失败  返回");
			break;
		case 4://刮刮乐显示结果
			// scratchText is appended to the title unless categoryText already holds it past the
			// first character, so repeated messages do not stack the text.
			if (activity.lanmu.getText().toString().indexOf(activity.zhuyi_str) > 0) {
			} else {
				activity.lanmu.setText(activity.point_String_list + activity.zhuyi_str);
			}
			break;
		case 5:
			// 翻页
			if (msg.obj.toString().equals("右向左")) {
				activity.onClick_next(null);
			}
			break;
		case 6:
			// 答题闯关
			AppLogger.showMenuDialog(activity, false, "答题闯关", 0);
			break;
		case 7:
			// 错误提示罗
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			break;
		case 8://白天、夜间模式
			String ld = msg.obj.toString();
			// ld must be an integer string, because parseInt throws on anything else.
			AppLogger.log(1,getClass().getMethods()[0].getName(), "ld:" + Integer.parseInt(ld));
			activity.onNightModeChanged(Integer.parseInt(ld));
			break;
		case 9://设置按钮透明度
			activity.next.getBackground().setAlpha(AppConfig.maxAlpha);
			activity.next.invalidate();
			activity.djs.getBackground().setAlpha(AppConfig.maxAlpha);
			activity.djs.invalidate();
			break;

		case 10: {
			// 通用对话框，点击后执行的操作
			String command = msg.obj.toString();
			AppLogger.log(1,getClass().getMethods()[0].getName(), "command:" + Integer.parseInt(command));
			// Codes 0 to 3 select the correction report, restart, favourite and exit. Any other
			// value is only logged.
			if (Integer.parseInt(command) == 0) {
				activity.openErrorReport("题目纠错描述");
				AppLogger.log(1,getClass().getMethods()[0].getName(), "题目纠错描述");// 显示纠错对话框
			} else if (Integer.parseInt(command) == 1) {
				activity.restartGame();
				AppLogger.log(1,getClass().getMethods()[0].getName(), "重新闯关");// 重新闯关
			} else if (Integer.parseInt(command) == 2) {
				activity.addFavorite();
				AppLogger.log(1,getClass().getMethods()[0].getName(), "收藏本题");// 收藏本题
			} else if (Integer.parseInt(command) == 3) {
				activity.count.cancel();// 取消计时器
				activity.finish();// 退出游戏
				AppLogger.log(1,getClass().getMethods()[0].getName(), "退出");// 退出游戏
			} else {
				AppLogger.log(1,getClass().getMethods()[0].getName(), "返回首页");// 退出
			}
			break;
		}
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
