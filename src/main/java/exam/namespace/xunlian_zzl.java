/*
 * A training screen where 25 buttons show a shuffled 1–25 and the player must tap them in
 * ascending order while a Chronometer runs. onCreate finds the views, shuffles the numbers, starts
 * the timer, records startTime and applies the day or night theme. onClick_next advances
 * targetNumber on each correct tap; after the 25th it computes the elapsed seconds from wall-clock
 * times and starts a background upload task. onClick_restart resets the same state. A handler and
 * a broadcast receiver are created with the activity, and the receiver is registered in onResume
 * and removed in onDestroy.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import java.util.Random;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class xunlian_zzl extends Activity {
	private Button keyboardBtn1; // 按钮1

	private Button keyboardBtn2; // 按钮2

	private Button keyboardBtn3; // 按钮3

	private Button keyboardBtn4; // 按钮4

	private Button keyboardBtn5; // 按钮5

	private Button keyboardBtn6; // 按钮6

	private Button keyboardBtn7; // 按钮7

	private Button keyboardBtn8; // 按钮8

	private Button keyboardBtn9; // 按钮9

	private Button keyboardBtn10; // 按钮10

	private Button keyboardBtn11; // 按钮11

	private Button keyboardBtn12; // 按钮12
	private Button keyboardBtn13; // 按钮13

	private Button keyboardBtn14; // 按钮14

	private Button keyboardBtn15; // 按钮15

	private Button keyboardBtn16; // 按钮16

	private Button keyboardBtn17; // 按钮17

	private Button keyboardBtn18; // 按钮18
	private Button keyboardBtn19; // 按钮19

	private Button keyboardBtn20; // 按钮20

	private Button keyboardBtn21; // 按钮21

	private Button keyboardBtn22; // 按钮22

	private Button keyboardBtn23; // 按钮23
	private Button keyboardBtn24; // 按钮24
	private Button keyboardBtn25; // 按钮25
	TextView descriptionText; // 模式说明的文本框
	private TextView targetLabel; // 目标数字的文本框

	private Chronometer timer; // 计时器

	private LinearLayout keyboardLayout; // 键盘布局管理

	/**
	 * This is the next number the player must tap. It runs from 1 to 25, becomes 26 after the last
	 * correct tap, and is then parked at 999 so later taps change nothing.
	 */
	int targetNumber = 1; // 目标数字
	/**
	 * Holds wall-clock milliseconds from System.currentTimeMillis, set in onCreate and
	 * onClick_restart and read when the round ends.
	 */
	long startTime = 0;
	long endTime = 0;
	/**
	 * Holds the result of the last finished round in seconds, computed as endTime minus startTime
	 * divided by 1000.
	 */
	double elapsedSeconds = 1000;
	// 消息处理相关
	public Handler messageHandler = new TrainingHandler(this);

	/**
	 * Created with the activity and never reassigned, so the null check in onDestroy always
	 * passes.
	 */
	private BroadcastReceiver commandReceiver = new TrainingBroadcastReceiver(
			this); // 广播接收器

	private boolean receiverRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "xunlian_zzl.java";

		// 标题栏 开始
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 显示滚滚圆环
		// The window feature request above must come before setContentView, because Android
		// rejects feature requests once content is set.
		setContentView(R.layout.xunlian_zzl); // 装载布局
		keyboardLayout = (LinearLayout) findViewById(R.id.linearLayout_zzl);

		// Broadcasts the screen title under action "change_titel" with extra "titel". The same
		// pair with an empty value is sent when leaving via back or menu item 5.
		Intent intent4 = new Intent();
		intent4.setAction("change_titel");
		intent4.putExtra("titel", "专注力训练");
		sendBroadcast(intent4);// 发送广播改变标题

		descriptionText = (TextView) findViewById(R.id.textView_xunlian_zzl_shuoming);
		descriptionText.setText("本训练可以提高您对事物的专注能力，"
				+ "请按 1-25 的顺序逐一点击按钮。");

		targetLabel = (TextView) findViewById(R.id.textView_num);
		targetLabel.setText("目标数字：" + targetNumber);

		keyboardBtn1 = (Button) findViewById(R.id.keyboard_btn1); // 初始键盘按钮

		keyboardBtn2 = (Button) findViewById(R.id.keyboard_btn2); // 初始键盘按钮

		keyboardBtn3 = (Button) findViewById(R.id.keyboard_btn3); // 初始键盘按钮

		keyboardBtn4 = (Button) findViewById(R.id.keyboard_btn4); // 初始键盘按钮

		keyboardBtn5 = (Button) findViewById(R.id.keyboard_btn5); // 初始键盘按钮

		keyboardBtn6 = (Button) findViewById(R.id.keyboard_btn6); // 初始键盘按钮

		keyboardBtn7 = (Button) findViewById(R.id.keyboard_btn7); // 初始键盘按钮

		keyboardBtn8 = (Button) findViewById(R.id.keyboard_btn8); // 初始键盘按钮

		keyboardBtn9 = (Button) findViewById(R.id.keyboard_btn9); // 初始键盘按钮

		keyboardBtn10 = (Button) findViewById(R.id.keyboard_btn10); // 初始键盘按钮

		keyboardBtn11 = (Button) findViewById(R.id.keyboard_btn11); // 初始键盘按钮

		keyboardBtn12 = (Button) findViewById(R.id.keyboard_btn12); // 初始键盘按钮

		keyboardBtn13 = (Button) findViewById(R.id.keyboard_btn13); // 初始键盘按钮

		keyboardBtn14 = (Button) findViewById(R.id.keyboard_btn14); // 初始键盘按钮

		keyboardBtn15 = (Button) findViewById(R.id.keyboard_btn15); // 初始键盘按钮

		keyboardBtn16 = (Button) findViewById(R.id.keyboard_btn16); // 初始键盘按钮

		keyboardBtn17 = (Button) findViewById(R.id.keyboard_btn17); // 初始键盘按钮

		keyboardBtn18 = (Button) findViewById(R.id.keyboard_btn18); // 初始键盘按钮

		keyboardBtn19 = (Button) findViewById(R.id.keyboard_btn19); // 初始键盘按钮

		keyboardBtn20 = (Button) findViewById(R.id.keyboard_btn20); // 初始键盘按钮

		keyboardBtn21 = (Button) findViewById(R.id.keyboard_btn21); // 初始键盘按钮

		keyboardBtn22 = (Button) findViewById(R.id.keyboard_btn22); // 初始键盘按钮

		keyboardBtn23 = (Button) findViewById(R.id.keyboard_btn23); // 初始键盘按钮
		keyboardBtn24 = (Button) findViewById(R.id.keyboard_btn24); // 初始键盘按钮
		keyboardBtn25 = (Button) findViewById(R.id.keyboard_btn25); // 初始键盘按钮

		// Shuffling must follow the 25 findViewById calls, since it writes text into every button
		// field.
		shuffleKeyboard(); // 随机产生按钮上的数字

		timer = (Chronometer) findViewById(R.id.chronometer); // 初始计时器
		timer.start(); // 开始计时段

		// 记录游戏开始的时间
		startTime = System.currentTimeMillis();

		// 根据当前设置刷新界面
		applyTheme();

	}

	// 根据系统配置刷新文字、背景颜色
	public void applyTheme() {

		// Night mode picks grey text on the night drawable, and day mode picks white text on the
		// blue drawable. The same pair is applied to the restart button and all 25 number buttons,
		// so this must run after the button fields are assigned.
		String textColor;
		int buttonBackgroundResourceId;

		if (AppConfig.nightMode) { // 夜间
			textColor = "#666666"; // 按钮文字颜色
			buttonBackgroundResourceId = R.drawable.button_night;
		} else {// 白天

			textColor = "#ffffff"; // 按钮文字颜色
			buttonBackgroundResourceId = R.drawable.button_blue_1;
		}

		((Button) findViewById(R.id.Button_zzl_restart))
				.setBackgroundResource(buttonBackgroundResourceId);// 重新开始
		((Button) findViewById(R.id.Button_zzl_restart)).setTextColor(Color
				.parseColor(textColor));

		keyboardBtn1.setBackgroundResource(buttonBackgroundResourceId);// 按钮
		keyboardBtn1.setTextColor(Color.parseColor(textColor));
		keyboardBtn2.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn2.setTextColor(Color.parseColor(textColor));
		keyboardBtn3.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn3.setTextColor(Color.parseColor(textColor));
		keyboardBtn4.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn4.setTextColor(Color.parseColor(textColor));
		keyboardBtn5.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn5.setTextColor(Color.parseColor(textColor));
		keyboardBtn6.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn6.setTextColor(Color.parseColor(textColor));
		keyboardBtn7.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn7.setTextColor(Color.parseColor(textColor));
		keyboardBtn8.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn8.setTextColor(Color.parseColor(textColor));
		keyboardBtn9.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn9.setTextColor(Color.parseColor(textColor));
		keyboardBtn10.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn10.setTextColor(Color.parseColor(textColor));
		keyboardBtn11.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn11.setTextColor(Color.parseColor(textColor));
		keyboardBtn12.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn12.setTextColor(Color.parseColor(textColor));
		keyboardBtn13.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn13.setTextColor(Color.parseColor(textColor));
		keyboardBtn14.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn14.setTextColor(Color.parseColor(textColor));
		keyboardBtn15.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn15.setTextColor(Color.parseColor(textColor));
		keyboardBtn16.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn16.setTextColor(Color.parseColor(textColor));
		keyboardBtn17.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn17.setTextColor(Color.parseColor(textColor));
		keyboardBtn18.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn18.setTextColor(Color.parseColor(textColor));
		keyboardBtn19.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn19.setTextColor(Color.parseColor(textColor));
		keyboardBtn20.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn20.setTextColor(Color.parseColor(textColor));
		keyboardBtn21.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn21.setTextColor(Color.parseColor(textColor));
		keyboardBtn22.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn22.setTextColor(Color.parseColor(textColor));
		keyboardBtn23.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn23.setTextColor(Color.parseColor(textColor));
		keyboardBtn24.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn24.setTextColor(Color.parseColor(textColor));
		keyboardBtn25.setBackgroundResource(buttonBackgroundResourceId);
		keyboardBtn25.setTextColor(Color.parseColor(textColor));
		// The keyboard background and both labels take their colours from AppConfig strings, which
		// Color.parseColor must be able to parse or it throws.
		keyboardLayout.setBackgroundColor(Color
				.parseColor(AppConfig.buttonBgColor)); // 按钮底色

		descriptionText.setTextColor(Color
				.parseColor(AppConfig.backgroundColor));// 文本色
		targetLabel.setTextColor(Color.parseColor(AppConfig.backgroundColor));// 文本色
	}

	/**
	 * 点击事件方法
	 * 
	 * @param view
	 */
	public void onClick_restart(View view) {
		// Resets the round: the numbers are reshuffled, the target goes back to 1, and the
		// Chronometer base moves to now so its display restarts from zero. startTime is reset too,
		// because the final result is computed from it rather than from the Chronometer.
		shuffleKeyboard(); // 重新生成随机数字
		targetNumber = 1; // 目标数字为1
		timer.setBase(SystemClock.elapsedRealtime()); // 计时器清零
		timer.start(); // 开始计时

		// 记录游戏开始的时间
		startTime = System.currentTimeMillis();

		targetLabel.setText("目标数字：" + targetNumber);
	}

	/**
	 * 处理数字按钮的点击
	 * 
	 * @param view
	 */
	public void onClick_next(View view) {
		// Each button's own text is looked up by id, so the number compared is whatever
		// shuffleKeyboard last wrote. An id outside the 25 leaves tempNum at "0", which never
		// matches a target of 1 or more.
		int btnId = view.getId();
		String tempNum = "0";

		switch (btnId) {
		case R.id.keyboard_btn1:
			tempNum = keyboardBtn1.getText().toString();
			break;
		case R.id.keyboard_btn2:
			tempNum = keyboardBtn2.getText().toString();
			break;
		case R.id.keyboard_btn3:
			tempNum = keyboardBtn3.getText().toString();
			break;
		case R.id.keyboard_btn4:
			tempNum = keyboardBtn4.getText().toString();
			break;
		case R.id.keyboard_btn5:
			tempNum = keyboardBtn5.getText().toString();
			break;
		case R.id.keyboard_btn6:
			tempNum = keyboardBtn6.getText().toString();
			break;
		case R.id.keyboard_btn7:
			tempNum = keyboardBtn7.getText().toString();
			break;
		case R.id.keyboard_btn8:
			tempNum = keyboardBtn8.getText().toString();
			break;
		case R.id.keyboard_btn9:
			tempNum = keyboardBtn9.getText().toString();
			break;
		case R.id.keyboard_btn10:
			tempNum = keyboardBtn10.getText().toString();
			break;
		case R.id.keyboard_btn11:
			tempNum = keyboardBtn11.getText().toString();
			break;
		case R.id.keyboard_btn12:
			tempNum = keyboardBtn12.getText().toString();
			break;
		case R.id.keyboard_btn13:
			tempNum = keyboardBtn13.getText().toString();
			break;
		case R.id.keyboard_btn14:
			tempNum = keyboardBtn14.getText().toString();
			break;
		case R.id.keyboard_btn15:
			tempNum = keyboardBtn15.getText().toString();
			break;
		case R.id.keyboard_btn16:
			tempNum = keyboardBtn16.getText().toString();
			break;
		case R.id.keyboard_btn17:
			tempNum = keyboardBtn17.getText().toString();
			break;
		case R.id.keyboard_btn18:
			tempNum = keyboardBtn18.getText().toString();
			break;
		case R.id.keyboard_btn19:
			tempNum = keyboardBtn19.getText().toString();
			break;
		case R.id.keyboard_btn20:
			tempNum = keyboardBtn20.getText().toString();
			break;
		case R.id.keyboard_btn21:
			tempNum = keyboardBtn21.getText().toString();
			break;
		case R.id.keyboard_btn22:
			tempNum = keyboardBtn22.getText().toString();
			break;
		case R.id.keyboard_btn23:
			tempNum = keyboardBtn23.getText().toString();
			break;
		case R.id.keyboard_btn24:
			tempNum = keyboardBtn24.getText().toString();
			break;
		case R.id.keyboard_btn25:
			tempNum = keyboardBtn25.getText().toString();
			break;
		default:
			break;
		}

		// Only a tap on the current target advances it, and wrong taps are ignored with no
		// penalty. For example, with targetNumber at 7, tapping the button showing 7 makes it 8
		// and the label reads 目标数字：8.
		int k = Integer.valueOf(tempNum);
		if (k == targetNumber) {
			targetNumber++;
		}

		// Reaching 26 means all 25 buttons were tapped in order. Setting 999 keeps later taps from
		// matching any button (1–25) or entering either branch, so the result label stays.
		if (targetNumber == 26) {

			targetNumber = 999;

			// 记录游戏结束的时间
			endTime = System.currentTimeMillis();

			// 得到从游戏开始到结束的时间差，单位为秒
			elapsedSeconds = (double) (endTime - startTime) / 1000;

			// The time is wall-clock based: startTime 1000 and endTime 13345 give 12.345, shown as
			// 结束!成绩12.345秒!
			targetLabel.setText("结束!成绩" + elapsedSeconds + "秒!");
			timer.stop();

			// 保存成绩
			saveResultAsync();

		} else if (targetNumber < 26) {
			// 目标数值递增后得到新的目标数字，显示在文本框中
			targetLabel.setText("目标数字：" + targetNumber);
		}

	}

	public void saveResultAsync() {// 在后台线程中保存成绩
		{
			// Records a location string in AppConfig.errorDetail, then starts TrainingUploadTask
			// on a new thread so the task runs off the UI thread.
			AppConfig.errorDetail = "xunlian.java,Thread_load_jieguo()1";

			Thread thread = new Thread(new TrainingUploadTask(this));
			thread.start();
		}
	}

	public static String formatDuration(long value) {
		// Splits a millisecond count into whole days, hours, minutes and seconds by successive
		// division and remainder, dropping leftover milliseconds. For example, 90061000 gives
		// 1日1小时1分1秒.
		long days = value / (1000 * 60 * 60 * 24);
		long leftover1 = value % (1000 * 60 * 60 * 24);

		long hours = leftover1 / (1000 * 60 * 60);
		long leftover2 = leftover1 % (1000 * 60 * 60);

		long minutes = leftover2 / (1000 * 60);
		long leftover3 = leftover2 % (1000 * 60);

		long seconds = leftover3 / (1000);

		String temp = "";
		temp += days + "日";
		temp += hours + "小时";
		temp += minutes + "分";
		temp += seconds + "秒";

		return temp;
	}

	/**
	 * 重新打乱键盘上的数字
	 */
	private void shuffleKeyboard() {
		int[] buttonNumberArray = generateShuffledNumbers();

		// Buttons 1 to 24 take array slots 1 to 24 and button 25 takes slot 0, so every slot of
		// the permutation is used exactly once.
		keyboardBtn1.setText(buttonNumberArray[1] + "");
		keyboardBtn2.setText(buttonNumberArray[2] + "");
		keyboardBtn3.setText(buttonNumberArray[3] + "");
		keyboardBtn4.setText(buttonNumberArray[4] + "");
		keyboardBtn5.setText(buttonNumberArray[5] + "");
		keyboardBtn6.setText(buttonNumberArray[6] + "");
		keyboardBtn7.setText(buttonNumberArray[7] + "");
		keyboardBtn8.setText(buttonNumberArray[8] + "");
		keyboardBtn9.setText(buttonNumberArray[9] + "");
		keyboardBtn10.setText(buttonNumberArray[10] + "");
		keyboardBtn11.setText(buttonNumberArray[11] + "");
		keyboardBtn12.setText(buttonNumberArray[12] + "");
		keyboardBtn13.setText(buttonNumberArray[13] + "");
		keyboardBtn14.setText(buttonNumberArray[14] + "");
		keyboardBtn15.setText(buttonNumberArray[15] + "");
		keyboardBtn16.setText(buttonNumberArray[16] + "");
		keyboardBtn17.setText(buttonNumberArray[17] + "");
		keyboardBtn18.setText(buttonNumberArray[18] + "");
		keyboardBtn19.setText(buttonNumberArray[19] + "");
		keyboardBtn20.setText(buttonNumberArray[20] + "");
		keyboardBtn21.setText(buttonNumberArray[21] + "");
		keyboardBtn22.setText(buttonNumberArray[22] + "");
		keyboardBtn23.setText(buttonNumberArray[23] + "");
		keyboardBtn24.setText(buttonNumberArray[24] + "");
		keyboardBtn25.setText(buttonNumberArray[0] + "");

	}

	// 生成 1-25 的随机排列
	private int[] generateShuffledNumbers() {
		Random rand = new Random();

		// Fills 25 slots with distinct values 0–24 by drawing again until an unused value comes
		// up, then adds 1 to each, giving a permutation of 1–25.
		int[] myArray = new int[25];

		// Unfilled slots hold 0, so a drawn 0 would always look like a duplicate. set0first lets
		// the first drawn 0 be accepted once, by leaving the current slot at 0 and breaking out.
		boolean set0first = true;
		boolean foundNewNumber = false;
		int tempNumber = -1;

		for (int i = 0; i < myArray.length; i++) {
			foundNewNumber = true;

			do {
				tempNumber = rand.nextInt(25);

				if (tempNumber == 0 && set0first == true) {

					set0first = false;
					foundNewNumber = true;
					break;
				}

				// A non-zero draw is accepted only if no slot holds it yet. Once 0 has been
				// placed, further zeros are rejected because unfilled slots still hold 0.
				for (int j = 0; j < myArray.length; j++) {
					if (tempNumber == myArray[j]) {
						foundNewNumber = false;
						break;
					} else {
						foundNewNumber = true;
					}
				}

				if (foundNewNumber == true) {
					myArray[i] = tempNumber;
					break;
				}
			} while (foundNewNumber == false);

		}
		// Shifts 0–24 to 1–25, so a slot holding 0 becomes the button showing 1.
		for (int i = 0; i < 25; i++) {
			myArray[i] = myArray[i] + 1;
		}
		return myArray;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag;
		// Back is consumed: it switches MainActivity's tab host to 首页 and clears the title instead
		// of finishing this activity. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下退出按钮

			MainActivity.tabHost.setCurrentTabByTag("首页");// 切换到第首页

			Intent intent4 = new Intent();
			intent4.setAction("change_titel");
			intent4.putExtra("titel", "");// 清空标题
			sendBroadcast(intent4);// 发送广播改变标题

			return true;

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {// 按下menu时触发的方法
		// No items are added here; returning true lets the menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 2, 3, 5 and 7 switch MainActivity tabs, and 5 also clears the title. Id 4 goes
		// to the home screen and ends the process, and other ids do nothing. Returning false lets
		// normal menu processing continue.
		switch (item.getItemId()) { // 哪个菜单项被单击

		case 2:
			MainActivity.selectTab("意见反馈");
			break;
		case 3:
			MainActivity.selectTab("章节练习");
			break;
		case 4:
			restartToHome();
			break;
		case 5:
			MainActivity.selectTab("首页");

			Intent intent4 = new Intent();
			intent4.setAction("change_titel");
			intent4.putExtra("titel", "");// 清空标题
			sendBroadcast(intent4);// 发送广播改变标题
			break;
		case 7:
			MainActivity.selectTab("查找");
			break;
		}

		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {// menu关闭

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {// menu打开时调用

		return true;
	}

	// 回到桌面并结束进程
	public void restartToHome() {
		{
			// The home activity is started first and the process is killed afterwards, because
			// nothing after killProcess runs.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			android.os.Process.killProcess(android.os.Process.myPid()); // 结束当前进程
		}
	}

	/**
	 * 屏幕方向改变时会执行这个方法
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 这里一定要调用父类的这个方法
		super.onConfigurationChanged(newConfig);
		// 获取当前屏幕方向
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else {
			int orientation = getResources().getConfiguration().orientation;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// 变色
		IntentFilter filter = new IntentFilter();
		// Registers the receiver for "color_change" on the first resume. It is unregistered
		// only in onDestroy.
		filter.addAction("color_change");
		if (!receiverRegistered) {
			registerReceiver(commandReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {

		// 退出时，删除广播注册
		if (commandReceiver != null) {
			AppLogger.log(1,
					getClass().getMethods()[0].getName(), "删除广播注册,释放");
			unregisterReceiver(commandReceiver);
		}
		super.onDestroy();
	}
}
