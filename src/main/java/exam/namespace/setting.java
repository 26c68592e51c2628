/*
 * Settings screen that loads the current values from the static AppConfig fields into its widgets,
 * lets the user adjust them, and writes most of them back only when Save is pressed. Slider moves
 * take effect at once: the alpha slider posts a message with what 2 to the handler, and the
 * brightness slider broadcasts "change_ld". The radio groups are delegated to SettingCheckListener
 * and DayNightListener. Saving copies the pending values into AppConfig, applies them through
 * AppLogger.applyDisplaySettings and starts SaveSettingsTask on a new thread, while the reset path
 * empties the database tables and cached AppConfig state. Every other method uses widget fields
 * that only onCreate looks up, so it must run first.
 */
package exam.namespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.QuestionDatabase;

/**
 * The activity is the listener for both sliders and tells them apart by view id in
 * onProgressChanged.
 */
public class setting extends Activity implements SeekBar.OnSeekBarChangeListener {

	private EditText nicknameField;
	Button resetButton;
	Button saveButton;
	Button newVersionButton;
	private RadioGroup screenModeGroup;
	private RadioGroup miniModeGroup;
	private LinearLayout settingLayout;
	private RadioButton autoScreenRadio;
	private RadioButton landscapeRadio;
	private RadioButton portraitRadio;
	RadioButton miniDayRadio;
	RadioButton miniNightRadio;
	private TextView tipView0;
	private TextView tipView1;
	private TextView tipView2;

	private SeekBar alphaSeekBar;
	private SeekBar brightnessSeekBar;
	private CheckBox zyCheckBox;

	/**
	 * Pending slider values: they are seeded from AppConfig in onCreate and reach
	 * AppConfig.maxAlpha and dimAlpha only in onClick_save, or for alpha also in onClick_moren.
	 */
	int alpha = 0;
	int brightness = 0;
	Dialog resetDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "setting.java-onCreate";
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onCreate(1)");
		// Window features must be requested before setContentView; this one enables the title-bar
		// spinner that startSaveTask shows.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.setting);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onCreate(2)");
		//发送广播，修改标题栏文字
		Intent intent = new Intent();
		// Asks whatever hosts this screen to change its title text; onKeyDown later sends the same
		// action with an empty title.
		intent.setAction("change_titel");
		intent.putExtra("titel", "软件设置");
		this.sendBroadcast(intent);
		zyCheckBox = (CheckBox) findViewById(R.id.checkBox_zy);
		if (AppConfig.enabledFlag == 1) {
			zyCheckBox.setChecked(true);
		} else {
			zyCheckBox.setChecked(false);
		}
		tipView0 = (TextView) findViewById(R.id.textView_ts0);
		tipView1 = (TextView) findViewById(R.id.textView_ts1);
		tipView2 = (TextView) findViewById(R.id.textView_ts2);
		settingLayout = (LinearLayout) findViewById(R.id.LinearLayout_setting_01);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onCreate(3)");
		nicknameField = (EditText) findViewById(R.id.editText_nickname_1);
		nicknameField.setText(AppConfig.nickname);
		screenModeGroup = (RadioGroup) findViewById(R.id.setting_radioGroup_1);
		autoScreenRadio = (RadioButton) findViewById(R.id.setting_radio_0);
		landscapeRadio = (RadioButton) findViewById(R.id.setting_radio_1);
		portraitRadio = (RadioButton) findViewById(R.id.setting_radio_2);
		screenModeGroup.clearCheck();
		if (AppConfig.cacheMode == 0) {
			autoScreenRadio.setChecked(true);
		} else if (AppConfig.cacheMode == 1) {
			landscapeRadio.setChecked(true);
		} else if (AppConfig.cacheMode == 2) {
			portraitRadio.setChecked(true);
		}
		alphaSeekBar = (SeekBar) findViewById(R.id.seekBar_tmd);
		brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_ld);

		// Both sliders call setProgress before they attach their listener, so filling them in here
		// sends no broadcast and no handler message.
		setupAlphaSlider();
		setupBrightnessSlider();
		screenModeGroup.setOnCheckedChangeListener(new SettingCheckListener(this));

		miniModeGroup = (RadioGroup) findViewById(R.id.radioGroup_setting_mini);
		miniDayRadio = (RadioButton) findViewById(R.id.radio_setting_mini0);
		miniNightRadio = (RadioButton) findViewById(R.id.radio_setting_mini1);
		miniModeGroup.clearCheck();
		if (AppConfig.nightMode) {
			miniNightRadio.setChecked(true);
		} else {
			miniDayRadio.setChecked(true);
		}
		// As with the screen-mode group, the listener is attached only after the initial check so
		// that loading the stored mode does not count as a change.
		miniModeGroup.setOnCheckedChangeListener(new DayNightListener(this));
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onCreate(5)");
		alpha = AppConfig.maxAlpha;
		brightness = AppConfig.dimAlpha;
		resetButton = (Button) findViewById(R.id.button_csh);
		saveButton = (Button) findViewById(R.id.button_saveset);
		newVersionButton = (Button) findViewById(R.id.button_newv);
		resetButton.getBackground().setAlpha(alpha);
		saveButton.getBackground().setAlpha(alpha);
		newVersionButton.getBackground().setAlpha(alpha);

		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onCreate(0)");
		// Runs last because it touches nearly every widget field looked up above.
		refreshTheme();
	}

	//刷新组件
	public void refreshTheme() {
		// Called first so that buttonBgColor and subTextColor, read below, match the current
		// nightMode.
		AppConfig.applyTheme();
		if (AppConfig.nightMode) {
			nicknameField.setBackgroundResource(R.drawable.editbox_user_night);
			nicknameField.setTextColor(Color.parseColor("#999999"));
			autoScreenRadio.setButtonDrawable(R.drawable.radiobutton_night);
			landscapeRadio.setButtonDrawable(R.drawable.radiobutton_night);
			portraitRadio.setButtonDrawable(R.drawable.radiobutton_night);
			
			miniNightRadio.setChecked(true);
			miniDayRadio.setChecked(false);
			resetButton.setBackgroundResource(R.drawable.button_night);	
			resetButton.setTextColor(Color.parseColor("#666666"));

			saveButton.setBackgroundResource(R.drawable.button_night);	
			saveButton.setTextColor(Color.parseColor("#666666"));

			newVersionButton.setBackgroundResource(R.drawable.button_night);	
			newVersionButton.setTextColor(Color.parseColor("#666666"));

		} else {
			nicknameField.setBackgroundResource(R.drawable.editbox_user);
			nicknameField.setTextColor(Color.parseColor("#111111"));
			autoScreenRadio.setButtonDrawable(R.drawable.radiobutton);
			landscapeRadio.setButtonDrawable(R.drawable.radiobutton);
			portraitRadio.setButtonDrawable(R.drawable.radiobutton);
			
			miniDayRadio.setChecked(true);
			miniNightRadio.setChecked(false);
			resetButton.setBackgroundResource(R.drawable.button_blue_1);	
			resetButton.setTextColor(Color.parseColor("#ffffff"));
			
			saveButton.setBackgroundResource(R.drawable.button_blue_1);	
			saveButton.setTextColor(Color.parseColor("#ffffff"));
			
			newVersionButton.setBackgroundResource(R.drawable.button_blue_1);	
			newVersionButton.setTextColor(Color.parseColor("#ffffff"));

		}
		
		// These colors come from AppConfig strings; Color.parseColor throws
		// IllegalArgumentException if one is not a valid color string.
		settingLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
		
		miniDayRadio.setTextColor(Color.parseColor(AppConfig.subTextColor));
		miniNightRadio.setTextColor(Color.parseColor(AppConfig.subTextColor));
		tipView0.setTextColor(Color.parseColor(AppConfig.subTextColor));
		tipView1.setTextColor(Color.parseColor(AppConfig.subTextColor));
		tipView2.setTextColor(Color.parseColor(AppConfig.subTextColor));
		autoScreenRadio.setTextColor(Color.parseColor(AppConfig.subTextColor));
		landscapeRadio.setTextColor(Color.parseColor(AppConfig.subTextColor));
		portraitRadio.setTextColor(Color.parseColor(AppConfig.subTextColor));
		zyCheckBox.setTextColor(Color.parseColor(AppConfig.subTextColor));
	}
	
	//设置界面显示——显示透明度
	public void setupAlphaSlider() {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "setupView(1)");
		// 255 matches the 0–255 range of Drawable.setAlpha, which the slider value is later fed
		// into.
		alphaSeekBar.setMax(255);
		alphaSeekBar.setProgress(AppConfig.maxAlpha);
		alphaSeekBar.setOnSeekBarChangeListener(this);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "setupView(0)");
	}

	//设置界面显示——显示亮度
	public void setupBrightnessSlider() {
		brightnessSeekBar.setMax(255);
		brightnessSeekBar.setProgress(AppConfig.dimAlpha);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
	}

	//透明度或亮度的滑动条改变时，会调用该方法
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Also runs for programmatic setProgress calls, since fromUser is ignored; for example,
		// onClick_moren's setProgress(255) passes through here and posts the alpha message.
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onProgressChanged(1)");
		Message message;
		AppConfig.errorDetail = "setting.java,onProgressChanged";
		if (R.id.seekBar_tmd == seekBar.getId()) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "改变透明度");
			alpha = progress;
			// Clamps the low end so a control never becomes almost invisible; progress 3 stores
			// 10, while progress 200 stays 200.
			if (alpha < 10) {
				alpha = 10;
			}
			message = new Message();
			message.obj = "改变透明度";
			message.what = 2;
			// The new value stays in the alpha field; the message carries only what 2 and a text
			// label for the handler.
			handler.sendMessage(message);
		}
		//改变亮度
		if (R.id.seekBar_ld == seekBar.getId()) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "改变亮度,setting");
			brightness = progress;
			if (brightness < 10) {
				brightness = 10;
			}
			AppConfig.noneValue = 1;
			// Previews the brightness at once; AppConfig.dimAlpha itself is not changed until
			// onClick_save.
			broadcastBrightness();
		}
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onProgressChanged(0)");
	}

	//发送广播，修改亮度
	public void broadcastBrightness() {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "改变亮度" + brightness);
		Intent intent = new Intent();
		intent.setAction("change_ld");
		// Sent as a decimal string, so brightness 10 goes out as "10" and receivers must parse it.
		intent.putExtra("ld", "" + brightness);
		this.sendBroadcast(intent);
	}

	

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	//色值转换
	public String colorToHex(int color) {
		// Masks out each 8-bit channel and ignores the alpha byte, padding single hex digits to
		// two. Example: 0xFF0A8000 gives red 0x0A → "0a", green 0x80 → "80", blue 0 → "00", so the
		// result is "#0a8000".
		AppConfig.errorDetail = "setting.java-Color2RGB";
		String r = null;
		String g = null;
		String b = null;
		int red = 0;
		int green = 0;
		int blue = 0;
		blue = color & 0x000000FF;
		green = color & 0x0000FF00;
		green = green >> 8;
		red = color & 0x00FF0000;
		red = red >> 16;
		r = Integer.toHexString(red);
		if (r.length() == 1) {
			r = "0" + r;
		}
		g = Integer.toHexString(green);
		if (g.length() == 1) {
			g = "0" + g;
		}
		b = Integer.toHexString(blue);
		if (b.length() == 1) {
			b = "0" + b;
		}
		return "#" + r + g + b;
	}

	//显示界面设置
	public void onScreenModeChecked(int checkedId) {
		// The change flag is set only when the chosen mode differs from cacheMode. For instance,
		// with cacheMode 1 choosing portrait sets it to 2, clears levelReply and broadcasts
		// "change_sceen", while choosing landscape again only shows the toast.
		AppConfig.errorDetail = "setting.java-show_daan";
		boolean enabale = false;
		if (checkedId == autoScreenRadio.getId()) { // 自动
			AppLogger.showToast("设置为 自动", Toast.LENGTH_SHORT, this);
			if (AppConfig.cacheMode != 0) {
				enabale = true;
				AppConfig.cacheMode = 0;
			}
		}
		if (checkedId == landscapeRadio.getId()) { // 横屏
			AppLogger.showToast("设置为 横屏", Toast.LENGTH_SHORT, this);
			if (AppConfig.cacheMode != 1) {
				enabale = true;
				AppConfig.cacheMode = 1;
			}
		}
		if (checkedId == portraitRadio.getId()) { //  竖屏
			AppLogger.showToast("设置为 竖屏", Toast.LENGTH_SHORT, this);
			if (AppConfig.cacheMode != 2) {
				enabale = true;
				AppConfig.cacheMode = 2;
			}
		}
		//已经改变显示界面了，需要重新建立页面
		if (enabale == true) {
			// Clearing the cached page is what forces the page to be rebuilt for the new screen
			// mode.
			AppConfig.levelReply = "";
			//发送广播
			Intent intent = new Intent();
			intent.setAction("change_sceen");
			intent.putExtra("setting", "改变");
			this.sendBroadcast(intent);
		}
		// Runs whether or not the mode changed, and uses the saved maxAlpha and dimAlpha rather
		// than the pending slider values.
		AppLogger.applyDisplaySettings(AppConfig.nightMode, AppConfig.maxAlpha, AppConfig.dimAlpha, this);
	}

	//保存设置：开启新线程
	public void startSaveTask() {
		AppConfig.errorDetail = "setting.java-Thread_setting";
		// This spinner relies on the progress feature requested in onCreate.
		setProgressBarIndeterminateVisibility(true);
		Thread thread = new Thread(new SaveSettingsTask(this));
		thread.start();
	}

	//保存按钮
	public void onClick_save(View view) {
		AppConfig.errorDetail = "setting.java-onClick_save";
		// AppConfig is updated here, before startSaveTask, so the background task reads the new
		// values. The nickname text has its line breaks removed before trimming, so " ab\ncd "
		// becomes "abcd".
		hideKeyboard();
		AppConfig.maxAlpha = alpha;
		AppConfig.dimAlpha = brightness;
		AppConfig.levelReply = "";
		AppConfig.nickname = nicknameField.getText().toString().replace("\n", "").trim();

		if (zyCheckBox.isChecked()) {
			AppConfig.enabledFlag = 1;
		} else {
			AppConfig.enabledFlag = 0;
		}
		// By now alpha and brightness equal AppConfig.maxAlpha and dimAlpha, so this applies the
		// values just saved.
		AppLogger.applyDisplaySettings(AppConfig.nightMode, alpha, brightness, this);
	
		startSaveTask();
	}

	//还原设置：弹出确认对话框
	public void onClick_csh(View view) {
		// Only opens the confirmation dialog; nothing is deleted until its confirm button's
		// InitClickListener runs.
		showResetDialog();
	}
	
	//显示对话框
    private void showResetDialog(){
    	resetDialog = new AlertDialog.Builder(setting.this).create(); //alertDialog
    	// The dialog is shown before its window content is replaced, because AlertDialog installs
    	// its own layout when first shown and would overwrite an earlier setContentView.
    	resetDialog.show();
    	Window window = resetDialog.getWindow();
    	window.setContentView(R.layout.dialog_setting);   
    	LinearLayout settingLaout = (LinearLayout)window.findViewById(R.id.LinearLayout_dialog_setting); //修改对话框背景色   
    	settingLaout.setBackgroundColor(Color.parseColor(AppConfig.titleTextColor));
    	
    	TextView titelView = (TextView)window.findViewById(R.id.tv_dialog_title); // 修改对话框标题
    	titelView.setText("消息提示"); 
    	titelView.setTextColor(Color.parseColor(AppConfig.subTextColor));
    	if(AppConfig.nightMode){
    		titelView.setBackgroundColor(Color.parseColor("#222222"));
    	}else{
    		titelView.setBackgroundColor(Color.parseColor("#36C5EF"));
    	}
    	TextView messageView = (TextView)window.findViewById(R.id.tv_dialog_message); 
    	messageView.setTextColor(Color.parseColor(AppConfig.subTextColor));
    	messageView.setText("该操作将重新初始化软件设置，会删除错题和收藏记录等，确定? ");
    	// Refers to the dialog's button, which reuses the id button_csh, and not to the activity's
    	// resetButton field.
    	Button resetButton = (Button)window.findViewById(R.id.button_csh);
    	resetButton.setOnClickListener(new InitClickListener(this));
    	Button quxiaoButton = (Button)window.findViewById(R.id.button_setting_quxiao);
    	quxiaoButton.setOnClickListener(new SettingLaterClickListener(this));
    	resetButton.setBackgroundResource(AppConfig.themeButtonDrawable);
    	resetButton.setTextColor(Color.parseColor(AppConfig.cardColor));
    	quxiaoButton.setBackgroundResource(AppConfig.themeButtonDrawable);
    	quxiaoButton.setTextColor(Color.parseColor(AppConfig.cardColor));
    }	
	
	//强制重置：弹出对话框确认
	public void showResetConfirm() {
		// Stock-dialog confirmation: the positive button calls resetData directly, and the
		// negative listener does nothing beyond letting the dialog close.
		new AlertDialog.Builder(this).setTitle("消 息 提 示").setIcon(
			R.drawable.icon_6_n).setMessage(
			"该操作将重新初始化软件设置，会删除错题和收藏记录等，确定? ").setNegativeButton("取消",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}
		).setPositiveButton("进行初始重置", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				resetData();

			}
		}).show();
	}

	//强制重置：删除所有数据, 删除缓存数据，全部还原
	public void resetData() {
		AppLogger.prepareDatabase();
		QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// All table changes run in one transaction that setTransactionSuccessful commits. The
		// basic table is updated rather than emptied, so its rows stay with cleared values.
		db.beginTransaction();
		db.execSQL(" delete from lanmu ");
		db.execSQL(" delete from xzt ");
		db.execSQL(" delete from pdt ");
		db.execSQL(" delete from jdt ");
		db.execSQL(" delete from wxtk ");
		db.execSQL(" delete from xzt_sj ");
		db.execSQL(" delete from pdt_sj  ");
		db.execSQL(" delete from jdt_sj  ");
		db.execSQL(" delete from wxtk_sj  ");
		db.execSQL(" update basic set setting_time = '0000' , setting_value = '' ");
		db.execSQL(" delete from answer ");
		db.execSQL(" delete from shouchang ");
		db.execSQL(" delete from kb ");
		db.execSQL(" delete from pic ");
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		dbHelper.close();

		AppConfig.databaseBusy = 0;
		// Entries 0 to 4 of serverStamps and savedStamps are reset to fixed strings.
		AppConfig.serverStamps[0] = "1111";
		AppConfig.serverStamps[1] = "1111";
		AppConfig.serverStamps[2] = "1111";
		AppConfig.serverStamps[3] = "1111";
		AppConfig.serverStamps[4] = "1111";
		AppConfig.savedStamps[0] = "0000";
		AppConfig.savedStamps[1] = "0000";
		AppConfig.savedStamps[2] = "0000";
		AppConfig.savedStamps[3] = "0000";
		AppConfig.savedStamps[4] = "0000";
		AppConfig.levelReply = "";
		AppConfig.introText = "";
		AppConfig.newsListText = "";
		AppConfig.softwareCache = "";
		AppConfig.opinionListText = "";
		AppConfig.forumLoginState = 0;
		AppConfig.forumUser = "";
		AppConfig.forumPassword = "";
		// Passing null is fine because onClick_moren never reads its view argument.
		onClick_moren(null);
		AppLogger.showToast("软件重构数据完成", Toast.LENGTH_SHORT, this);
	}

	// 检查版本_
	public void onClick_newv(View view) {
		// Only sets the flag and clears the page cache, then switches to the first tab.
		AppConfig.downloadState = 1;
		AppConfig.levelReply = "";
		MainActivity.selectTab("首页");
	}

	//还原默认_ 恢复参数
	public void onClick_moren(View view) {
		// Writes maxAlpha 255 into AppConfig at once, unlike slider moves. The setProgress call
		// re-enters onProgressChanged, and the broadcast resends the current brightness unchanged.
		AppConfig.applyTheme();
		AppConfig.maxAlpha = 255;
		alpha = AppConfig.maxAlpha;
		alphaSeekBar.setProgress(AppConfig.maxAlpha);
		resetButton.getBackground().setAlpha(alpha);
		saveButton.getBackground().setAlpha(alpha);
		broadcastBrightness();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back drops any unsaved brightness preview by restoring dimAlpha and rebroadcasting it,
		// switches to the first tab and clears the title. Returning true stops the default back
		// handling from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.tabHost.setCurrentTabByTag("首页");
			brightness = AppConfig.dimAlpha;
			broadcastBrightness();
			Intent intent = new Intent();
			intent.setAction("change_titel");
			intent.putExtra("titel", "");
			intent.putExtra("setting", "");
			this.sendBroadcast(intent);			
			flag = true;
			
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	//可选项目
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu item ids are matched as plain numbers; 4 ends the process, and the method always
		// returns false.
		switch (item.getItemId()) {
			case 5:
				MainActivity.selectTab("首页");
				break;
			case 3:
				MainActivity.selectTab("章节练习");
				break;
			case 2:
				MainActivity.selectTab("意见反馈");
				break;
			case 7:
				MainActivity.selectTab("查找");
				break;
			case 4:
				this.restartApp();
				break;
		}

		return false;
	}

	//可选项目关闭
	public void onOptionsMenuClosed(Menu menu) {

	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	//隐藏键盘
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	//退出软件-使用-kill
	public void restartApp() {
		// Brings up the home screen and then kills this process; nothing here starts the app
		// again.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int cc = this.getResources().getConfiguration().orientation;
		}

	}
/*************************************************以下是事件监听，处理接收的广播事件 ****************************************************/

	private BroadcastReceiver receiver = new SettingColorChangeReceiver(this);
	private boolean receiverRegistered = false;
	
	//接收到消息后更新UI的handler
		public Handler handler = new SettingHandler(this);
		
		@Override
		public void onResume() {
			// The "color_change" receiver is registered on the first resume only; it is
			// unregistered only in onDestroy.
			super.onResume();
			// 实例化过滤器并设置要过滤的广播
			IntentFilter filter = new IntentFilter();
			filter.addAction("color_change");	// 接收修改背景色的广播
			if (!receiverRegistered) {
				registerReceiver(receiver, filter);
				receiverRegistered = true;
			}
		}
	
		@Override
		protected void onDestroy() {
			if (receiver != null) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
				unregisterReceiver(receiver);
			}
			super.onDestroy();
		}

}
