/*
 * Runs a form for writing a new forum post. The title and the body must each be at least four
 * characters after trimming. Submitting disables both buttons and runs PostSubmitTask on a new
 * thread. PostAddHandler gets a reference to this activity so results can be delivered back to it.
 * sendReloadBroadcast tells listeners to reload the post list for AppConfig.channelId.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class luntan_add extends Activity {

	private TextView contentEdit, titleEdit;

	Button submitButton, exitButton;
	String content = "", title = "";

	/**
	 * Created with this activity so that messages from the submit thread can act on it.
	 */
	public Handler handler = new PostAddHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luntan_add_dialog);
		contentEdit = (TextView) this.findViewById(R.id.editText_add);
		titleEdit = (TextView) this.findViewById(R.id.editText_add_biaoti);
		submitButton = (Button) this.findViewById(R.id.regBtn);
		exitButton = (Button) this.findViewById(R.id.exitBtn);
		ExitApplication.getInstance().addActivity(this);
		applyTheme();
	}
	public void applyTheme() {
		((LinearLayout) findViewById(R.id.LinearLayout_luntan_add))
				.setBackgroundColor(Color
						.parseColor(AppConfig.titleTextColor));
		submitButton.setBackgroundResource(AppConfig.themeButtonDrawable);
		submitButton.setTextColor(Color.parseColor(AppConfig.cardColor));
		exitButton.setBackgroundResource(AppConfig.themeButtonDrawable);
		exitButton.setTextColor(Color.parseColor(AppConfig.cardColor));
	}
	public void submitPost() {
		this.title = this.titleEdit.getText().toString();
		// Trimming comes before the length check, so "  ab  " counts as 2 characters and is
		// rejected.
		this.title = this.title.trim();
		if (this.title.length() < 4) {
			AppLogger.showToast("帖子标题不能小于4个字符！", Toast.LENGTH_SHORT, this);
		} else {
			this.content = this.contentEdit.getText().toString();
			this.content = this.content.trim();
			if (this.content.length() < 4) {
				AppLogger.showToast("帖子内容不能小于4个字符！", Toast.LENGTH_SHORT, this);
			} else {
				// Both buttons stay disabled while the thread runs, which blocks a second
				// submission and leaving mid-post.
				submitButton.setEnabled(false);
				exitButton.setEnabled(false);
				new Thread(new PostSubmitTask(this)).start();
			}
		}
	}

	public void sendReloadBroadcast() {
		AppLogger.log(1,getClass().getMethods()[0].getName(),"发送广播reload_luntan_list,刷新列表");
		Intent locatIntent = new Intent();
		locatIntent.setAction("reload_luntan_list");
		// The channel id lets receivers reload only the matching list.
		locatIntent.putExtra("luntan_id", AppConfig.channelId);
		this.sendBroadcast(locatIntent);
	}

	/**
	 * Consumes every touch that reaches the activity itself.
	 */
	@Override
	public boolean onTouchEvent(
			MotionEvent paramMotionEvent) {
		return true;
	}

	public void closeActivity() {
		this.finish();
	}

	public void exitbutton1(View paramView) {
		this.finish();
	}

	/**
	 * Bound to the submit button; exitbutton1 closes the form without posting.
	 */
	public void exitbutton0(View paramView) {

		submitPost();
	}

}
