/*
 * Routes taps on the main menu grids by the tapped row's "ItemText" value. The three question
 * items (章节练习, 错题重做, 收藏夹) open their tab only when AppConfig.questionState is 5. Otherwise a toast
 * reports either a connection failure or that the question directory is still updating, chosen by
 * activity.tv2's status text. 软件设置 is gated the same way on AppConfig.questionsPerPage. The
 * registration and payment items call into the activity, the remaining known items select a tab by
 * name, and unknown text does nothing.
 */
package exam.namespace;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.MyGridView;

// 网格点击事件处理程序
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final mainlist activity;
	private final MyGridView gridView;

	GridItemClickListener(mainlist activity, MyGridView parentView) {
		this.activity = activity;
		this.gridView = parentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "click :"
				+ position);

		// 通过HashMap获取这个被点击的项中的文字
		HashMap<String, Object> item = (HashMap<String, Object>) gridView
				.getItemAtPosition(position);
		// The row map must hold an "ItemText" entry; without it get returns null and toString
		// throws.
		String text = item.get("ItemText").toString();
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取:" + text);

		// 设置点击项目的内容
		if (text.equals("章节练习")) {
			// 章节练习——将已经加载到的题目呈现，或显示当前状态
			if (AppConfig.questionState == 5) {
				// questionState 5 is set in MainListHandler when the server's question cache stamp
				// matches the saved one.
				MainActivity.tabHost.setCurrentTabByTag(text);
			} else if (activity.tv2.getText().toString().indexOf("失败") > 0) {
				// Chosen when tv2 contains "失败" after its first character, e.g. the "  >>
				// 服务器连接失败，请检查网络。" status MainListHandler sets when retries run out.
				AppLogger.showToast("连接服务器失败,请检查网络!", Toast.LENGTH_SHORT, activity);
			} else {
				AppLogger.showToast("正在更新试题目录,请稍候...", Toast.LENGTH_SHORT, activity);
			}
		} else if (text.equals("错题重做")) {
			// 错题重做——将已经加载到的题目呈现，或显示当前状态
			if (AppConfig.questionState == 5) {
				MainActivity.selectTab(text);
			} else if (activity.tv2.getText().toString().indexOf("失败") > 0) {
				AppLogger.showToast("连接服务器失败,请检查网络!", Toast.LENGTH_SHORT, activity);
			} else {
				AppLogger.showToast("正在更新试题目录,请稍候...", Toast.LENGTH_SHORT, activity);
			}
		} else if (text.equals("收藏夹")) {
			// 收藏夹——题目加载完毕时进入，或显示当前状态
			if (AppConfig.questionState == 5) {
				MainActivity.tabHost.setCurrentTabByTag(text);
			} else if (activity.tv2.getText().toString().indexOf("失败") > 0) {
				AppLogger.showToast("连接服务器失败,请检查网络!", Toast.LENGTH_SHORT, activity);
			} else {
				AppLogger.showToast("正在更新试题目录,请稍候...", Toast.LENGTH_SHORT, activity);
			}
		} else if (text.equals("答题闯关")) {
			MainActivity.selectTab(text);
		} else if (text.equals("查找试题")) {
			// The tab tag here is "查找", not the item text.
			MainActivity.selectTab("查找");
		} else if (text.equals("考试资讯")) {
			MainActivity.selectTab(text);
		} else if (text.equals("交流论坛")) {
			MainActivity.selectTab(text);
		} else if (text.equals("专注力训练")) {
			MainActivity.selectTab(text);
		} else if (text.equals("信心评测")) {
			MainActivity.selectTab(text);
		} else if (text.equals("输入注册码")) {
			// 输入注册码
			activity.openRegister();
		} else if (text.equals("支付宝购买")) {
			// 支付注册
			activity.openPayDemo();
		} else if (text.equals("软件设置")) {
			// 设置
			if(AppConfig.questionsPerPage>8){
				// questionsPerPage is parsed from fields[2] of the user.aspx reply in
				// MainListHandler, so this opens only after that reply gave a value above 8.
				MainActivity.selectTab("设置");
			}else if (activity.tv2.getText().toString().indexOf("失败") > 0) {
				AppLogger.showToast("连接服务器失败,请检查网络!", Toast.LENGTH_SHORT, activity);
			} else {
				AppLogger.showToast("正在连接服务器,请稍候...", Toast.LENGTH_SHORT, activity);
			}
			
		} else if (text.equals("意见反馈")) {
			// 意见反馈
			MainActivity.selectTab("意见反馈");
		} else if (text.equals("故障排查")) {
			// 故障排查
			MainActivity.selectTab("故障排查");
		}
	}
}
