/*
 * Dialog version of the settings screen with a brightness slider, a day/night radio group and a
 * checkbox. Slider moves preview at once by broadcasting "change_ld" through the Context given to
 * the constructor. AppConfig is updated only when the dialog closes, by the back key or a touch
 * that reaches the dialog, through saveSettings. saveAndStartTask instead saves and runs
 * SaveMiniSettingsTask on a new thread. onCreate must run before the other methods, since they use
 * the views it looks up.
 */
package exam.namespace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;

public class setting_mini extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	private SeekBar brightnessSeekBar;
	/**
	 * Seeded when the dialog is constructed and read again in onCreate, so it starts from dimAlpha
	 * as it stands when the dialog is first shown.
	 */
	int brightness = AppConfig.dimAlpha;
	/**
	 * Kept so that broadcasts and applyDisplaySettings go through the caller's Context.
	 */
	Context context;

	private RadioGroup miniModeGroup;
	RadioButton miniDayRadio;
	RadioButton miniNightRadio;
	private CheckBox zyCheckBox;

	public setting_mini(Context context) {
		super(context);
		this.context = context;
	}

	public setting_mini(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setting_mini);

		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "all_static.zy :" + AppConfig.enabledFlag);
		zyCheckBox = (CheckBox) findViewById(R.id.checkBox_zy_dialog1);
		if (AppConfig.enabledFlag == 1) {
			zyCheckBox.setChecked(true);
		} else {
			zyCheckBox.setChecked(false);
		}

		brightness = AppConfig.dimAlpha;
		miniModeGroup = (RadioGroup) findViewById(R.id.radioGroup_setting_mini);
		miniDayRadio = (RadioButton) findViewById(R.id.radio_setting_mini0);
		miniNightRadio = (RadioButton) findViewById(R.id.radio_setting_mini1);
		// Clear first, then check the stored mode, and only then attach MiniDayNightListener so
		// the initial selection does not register as a change.
		miniModeGroup.clearCheck();
		if (AppConfig.nightMode) {
			miniNightRadio.setChecked(true);
		} else {
			miniDayRadio.setChecked(true);
		}
		miniModeGroup.setOnCheckedChangeListener(new MiniDayNightListener(this));

		setupBrightnessSlider();
	}

	// 初始化界面，主要是对亮度滑动条进行初始化
	public void setupBrightnessSlider() {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "liangdu_View(1)");
		brightnessSeekBar = (SeekBar) findViewById(R.id.mSeekBar_ld1);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "liangdu_View(2)");
		brightnessSeekBar.setMax(255);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "liangdu_View(3)");
		// Progress is set before the listener is attached, so opening the dialog sends no
		// brightness broadcast.
		brightnessSeekBar.setProgress(AppConfig.dimAlpha);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "liangdu_View(0)");
	}
	
	//改变亮度的滑动条改变时，会调用该方法
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onProgressChanged(1)");
		
		AppConfig.errorDetail = "SelectDialog.java,onProgressChanged";
		//改变亮度
		if (R.id.mSeekBar_ld1 == seekBar.getId()) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "改变亮度,setting_dialog");
			this.brightness = progress;
			// Same lower bound as the settings screen: progress 4 is stored as 10.
			if (this.brightness < 10) {
				this.brightness = 10;
			}
			AppConfig.noneValue = 1;
			broadcastBrightness();
		}
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onProgressChanged(0)");
	}
	
	//发送广播，修改亮度
	public void broadcastBrightness() {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "发送广播，改变亮度  " + brightness);
		Intent intent = new Intent();
		intent.setAction("change_ld");
		intent.putExtra("ld", "" + brightness);
		context.sendBroadcast(intent);
	}
	
	//键盘事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back saves and then dismisses, and returning true marks the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "退出dialog，点击返回按键 ");
			AppConfig.tabIndex = 0;
			saveSettings();
			dismiss();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	//保存设置
	public void saveSettings() {
		// Only dimAlpha and the checkbox flag are written; maxAlpha is passed through unchanged.
		AppConfig.dimAlpha = brightness;
		AppConfig.levelReply = "";
		if (zyCheckBox.isChecked()) {
			AppConfig.enabledFlag = 1;
		} else {
			AppConfig.enabledFlag = 0;
		}
		AppLogger.applyDisplaySettings(AppConfig.nightMode, AppConfig.maxAlpha, AppConfig.dimAlpha, context);
		new Thread(new SaveMiniSettingsTask(this)).start();
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	//接收触摸屏事件
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {

		boolean flag = true;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "点击外部区域" + paramMotionEvent.getAction());
		// Any ACTION_DOWN that reaches the dialog itself saves and closes it; other actions go to
		// the default handling.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "退出dialog，点击外部区域");
			AppConfig.tabIndex = 0;
			saveSettings();
			this.dismiss();
		} else {
			flag = super.onTouchEvent(paramMotionEvent);
		}
		return flag;
	}

	//保存并开启线程
	public void saveAndStartTask() {
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "SelectDialog,Thread_setting(1)");
		AppConfig.errorDetail = "SelectDialog.java,Thread_setting";
		AppConfig.dimAlpha = brightness;
		AppConfig.levelReply = "";
		if (zyCheckBox.isChecked()) {
			AppConfig.enabledFlag = 1;
		} else {
			AppConfig.enabledFlag = 0;
		}
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "SelectDialog,onClick_save(2)");
		Thread thread = new Thread(new SaveMiniSettingsTask(this));
		thread.start();
		this.dismiss();
	}

}
