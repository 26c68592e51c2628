/*
 * Runs the confidence-test entry page, where the user can set a nickname before starting
 * single-choice questions. onCreate fills the nickname box from AppConfig.nickname, broadcasts a
 * title change and applies the day or night theme. onClick_danxuan may store and upload the edited
 * nickname on a background thread, then always opens superman_danxuan with the column id and
 * screen size. A receiver registered in onResume listens for change_nickname and color_change. The
 * back key and menu items switch MainActivity tabs, and menu id 4 leaves to the home screen and
 * kills the process.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

/**
 * 信心评测页面
 */
public class superman extends Activity {
	/**
	 * Declared but never assigned here.
	 */
	RadioGroup radioGroup;
	RadioButton radioButton1;
	RadioButton radioButton2;
	RadioButton radioButton3;
	/**
	 * Holds the nickname text; its initial value is the saved nickname, AppConfig.nickname.
	 */
	EditText nicknameInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "superman.java";
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 动态标题定义
		setContentView(R.layout.superman);
		nicknameInput = (EditText) findViewById(R.id.editText_nickname_2);
		nicknameInput.setText(AppConfig.nickname);
		Intent change_titel = new Intent();// 动态改变标题文字
		change_titel.setAction("change_titel");
		change_titel.putExtra("titel", "信心评测");// 给键赋值
		// The empty setting extra goes along with the title, in the same form used by the back key
		// and the home menu item.
		change_titel.putExtra("setting", "");// 给键赋值
		sendBroadcast(change_titel);
		applyTheme();
	}

	/**
	 * 应用主题
	 */
	public void applyTheme() {
		// Views are looked up on every call, so applyTheme can run again after a theme change
		// without cached references.
		final Button buttonStart = (Button) findViewById(R.id.button_start);
		final ImageView imageViewPx_1 = (ImageView) findViewById(R.id.imageView_px1);
		final ImageView imageViewPx_2 = (ImageView) findViewById(R.id.imageView_px2);
		if (AppConfig.nightMode) {// 夜间模式
			imageViewPx_1.setImageResource(R.drawable.px_night);
			imageViewPx_2.setImageResource(R.drawable.px_night);
			nicknameInput.setBackgroundResource(R.drawable.editbox_user_night);
			nicknameInput.setTextColor(Color.parseColor("#999999"));
			buttonStart.setBackgroundResource(R.drawable.button_night);
			buttonStart.setTextColor(Color.parseColor("#666666"));
		} else {// 日间模式
			imageViewPx_1.setImageResource(R.drawable.px);
			imageViewPx_2.setImageResource(R.drawable.px);
			nicknameInput.setBackgroundResource(R.drawable.editbox_user);
			nicknameInput.setTextColor(Color.parseColor("#111111"));
			buttonStart.setBackgroundResource(R.drawable.button_blue_1);
			buttonStart.setTextColor(Color.parseColor("#ffffff"));
		}
		// rootLayout is first assigned here, so it is set only after applyTheme has run.
		rootLayout = (LinearLayout) findViewById(R.id.LinearLayout_supper);
		rootLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
	}

	/**
	 * 开始单选
	 * 
	 * @param view
	 */
	public void onClick_danxuan(View view) {
		hideKeyboard();
		// The nickname is saved only if the raw text has at most 8 characters, questionsPerPage is
		// not 7, and the text differs from the current value. For example, "  abc  " is 7
		// characters, so it passes and is stored as "abc" after trimming.
		if (nicknameInput.getText().toString().length() > 8
				|| AppConfig.questionsPerPage == 7
				|| nicknameInput.getText().toString()
						.equals(AppConfig.nickname)) {// 昵称长度限制
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "不保存昵称");
		} else {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "保存昵称");
			// Clearing the HTML cache before changing the nickname means content built with the
			// old name is not reused.
			AppConfig.levelReply = "";// 清空缓存
			AppConfig.nickname = nicknameInput.getText().toString()
					.replace("\n", "").trim();
			saveNickname();
		}
		Intent it = new Intent();
		it = new Intent(this, superman_danxuan.class);// superman_danxuan
		it.putExtra("lanmu_id", AppConfig.columnId);// 传递栏目ID
		// The screen size is turned into a string by concatenation before it is passed as an
		// extra.
		it.putExtra("sceen", Kaoshi_zcpgActivity.isPortrait(this) + "");// 传递屏幕参数
		startActivity(it);
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		// One receiver handles both nickname changes and theme changes, registered in code for
		// this activity's lifetime.
		filter.addAction("change_nickname");// 改昵称
		filter.addAction("color_change");// color_change
		// 动态注册,不要在配置文件中注册
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver, filter);
			receiverRegistered = true;
		}
	}

	/**
	 * Whether broadcastReceiver has already been registered for this activity's lifetime.
	 */
	private boolean receiverRegistered = false;

	@Override
	protected void onDestroy() {
		if (broadcastReceiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
			unregisterReceiver(broadcastReceiver);// 如果不是Null,才可以注销
		}
		super.onDestroy();
	}

	/**
	 * 广播注册部分,看广播类本身
	 */
	private BroadcastReceiver broadcastReceiver = new ColorNicknameReceiver(
			this);

	/**
	 * Set in applyTheme, not in onCreate directly.
	 */
	private LinearLayout rootLayout;

	/**
	 * 后台保存昵称
	 */
	public void saveNickname() {
		// The upload runs off the UI thread; the task gets this activity so it can read the values
		// it needs.
		Thread thread = new Thread(new SettingsUploadTask(this));
		thread.start();
	}

	/**
	 * 捕获回退键事件,返回首页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps this activity alive and moves to the home tab instead.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉后退事件
			MainActivity.tabHost.setCurrentTabByTag("首页");
			Intent change_titel = new Intent();// 动态改变标题文字
			change_titel.setAction("change_titel");
			change_titel.putExtra("titel", "");// 给键赋值
			change_titel.putExtra("setting", "");// 给键赋值
			sendBroadcast(change_titel);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same tab routing as elsewhere, plus id 4, which leaves the app.
		switch (item.getItemId()) {
		case 2:// 意见反馈
			MainActivity.selectTab("意见反馈");
			break;
		case 3:// 章节练习
			MainActivity.selectTab("章节练习");
			break;
		case 4:// 退出APP
			restartApp();
			break;
		case 5:// 返回首页
			MainActivity.selectTab("首页");
			/**
			 * 动态改标题
			 */
			Intent change_titel = new Intent();
			change_titel.setAction("change_titel");
			change_titel.putExtra("titel", "");// 给键赋值
			change_titel.putExtra("setting", "");// 给键赋值
			sendBroadcast(change_titel);
			break;
		case 7:// 查找
			MainActivity.selectTab("查找");
			break;
		default:

			break;
		}
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 管理器
		View focused = superman.this.getCurrentFocus();
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 回到桌面并结束进程
	 */
	public void restartApp() {
		// Brings up the home screen first, then ends this process. Nothing after killProcess runs,
		// and no activity lifecycle callbacks are delivered.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Configuration configuration = getResources().getConfiguration();
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
		} else {
			// 竖屏
			int orientation = getResources().getConfiguration().orientation;
		}
	}
}
