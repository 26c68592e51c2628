/*
 * Activity shown as an exit confirmation. onCreate sizes its panel from the screen width, colours
 * it from AppConfig and night mode, and registers the activity with ExitApplication. A touch on
 * the activity, a tap on the panel or the continue button closes only this screen. The exit button
 * closes it and then asks ExitApplication to end the app.
 */
package exam.namespace;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.ExitApplication;

public class exit_Dialog extends Activity {
	private LinearLayout exitLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		exitLayout = (LinearLayout) findViewById(R.id.exit_layout);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// Width is the screen width divided by 1.2, so 720 gives 600 pixels; height keeps the
		// WindowManager.LayoutParams default of MATCH_PARENT.
		layoutParams.width = (int) (AppConfig.screenWidth / 1.2);
		exitLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
		exitLayout.setBackgroundColor(Color.parseColor(AppConfig.titleTextColor));
		// Taps on the panel go to DismissClickListener, which receives this activity.
		exitLayout.setOnClickListener(new DismissClickListener(this));
		TextView textView1 = (TextView) findViewById(R.id.textview_exit1);
		TextView textView2 = (TextView) findViewById(R.id.textview_exit2);
		textView1.setTextColor(Color.parseColor(AppConfig.subTextColor));
		textView2.setTextColor(Color.parseColor(AppConfig.subTextColor));

		// Both buttons get the same style: a dark drawable with grey text at night, otherwise a
		// blue drawable with white text.
		if (AppConfig.nightMode) {
			Button exitbtn0 = (Button) findViewById(R.id.exitBtn0); // 确定退出
			Button exitbtn1 = (Button) findViewById(R.id.exitBtn1); // 继续
			exitbtn0.setBackgroundResource(R.drawable.button_night);
			exitbtn0.setTextColor(Color.parseColor("#cccccc"));
			exitbtn1.setBackgroundResource(R.drawable.button_night);
			exitbtn1.setTextColor(Color.parseColor("#cccccc"));
		} else {
			Button exitbtn0 = (Button) findViewById(R.id.exitBtn0); // 确定退出
			Button exitbtn1 = (Button) findViewById(R.id.exitBtn1); // 继续
			exitbtn0.setBackgroundResource(R.drawable.button_blue_1);
			exitbtn0.setTextColor(Color.parseColor("#ffffff"));
			exitbtn1.setBackgroundResource(R.drawable.button_blue_1);
			exitbtn1.setTextColor(Color.parseColor("#ffffff"));
		}
		// 管理Activity
		ExitApplication.getInstance().addActivity(this);
	}

	public void exitApp() {
		ExitApplication.getInstance().exitApp();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	// 继续
	public void exitbutton1(View view) {
		finish();
	}

	// 退出
	public void exitbutton0(View view) {
		// finish runs before exitApp, so this dialog is closed before the app-wide exit.
		finish();
		exitApp();
	}

}
