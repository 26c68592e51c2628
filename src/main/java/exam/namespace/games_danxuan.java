/*
 * Runs a timed single-choice quiz challenge. Questions arrive as delimited strings in pa_list,
 * filled by background loader threads, and showNextQuestion parses one into the question text and
 * up to four radio options. It then starts a countdown whose length grows with the question's
 * length plus any seconds left from the previous one. The state field drives the flow: checkAnswer
 * sets 3 (right) or 4 (wrong) and records the result in the answer table, and updateGameState
 * either enables the next question or stops the timer and shows the score dialog. correctCount is
 * both the score and the index of the current question in pa_list.
 */
package exam.namespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.QuestionDatabase;

public class games_danxuan extends Activity {

	private GestureDetector gestureDetector;

	TextView lanmu;
	private TextView content;
	private TextView zhuyi;

	RadioGroup radio_zz;
	Button next;
	private String auto_next;
	RadioButton radio0, radio1, radio2, radio3;
	String pa[] = new String[] { "", "", "" };
	int time = 0;
	String timu_mark = "";
	/**
	 * Shown to the player after a wrong answer or timeout: the correct letters, plus the
	 * question's explanation when it has one.
	 */
	String ans = "";
	String zhuyi_str = "";
	String timu_id = "";
	String timu_extra = "";
	/**
	 * Copy of the correct-letter list taken before any explanation is appended; checkAnswer scans
	 * it for A to D.
	 */
	String answer = "";
	String lanmu_id = "";
	String i_fan = "0";

	private OptionEnableTimer sub;
	/**
	 * 0 before the first question, 1 while one is being set up, 2 while it awaits an answer, 3
	 * after a right answer, 4 after a wrong one, 5 after a timeout; onClick_next also treats 6 as
	 * an end state.
	 */
	int state = 0;
	/**
	 * Each entry is one question: fields separated by "□" (id, extra, text, options, explanation),
	 * read by showNextQuestion.
	 */
	ArrayList<String> pa_list = new ArrayList<String>();
	AnswerTimer count;

	/**
	 * Seconds left on the running countdown, updated on every AnswerTimer tick and added to the
	 * next question's time; zeroed on timeout and restart.
	 */
	long all_time = 0;
	Button djs;
	View.OnTouchListener controlListener;
	LinearLayout l12;

	String point_String_list = "";
	/**
	 * Upper bound on how many questions can be shown; restartGame sets it to the size of pa_list.
	 */
	public int timu_num;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "games_danxuan.java";

		// The auto_next, sceen and lanmu_id extras must all be present, since toString is called
		// directly on each result.
		auto_next = getIntent().getCharSequenceExtra("auto_next").toString();

		// "true" locks portrait; any other value locks landscape.
		if (getIntent().getCharSequenceExtra("sceen").toString().equals("true")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.games_danxuan);

		AppLogger.applyBrightness(this, AppConfig.dimAlpha);
		gestureDetector = new GestureDetector(this, new GestureListener());

		setProgressBarIndeterminateVisibility(false);

		// Created but not started, so the cancel calls made before the first real countdown always
		// have an object to act on.
		count = new AnswerTimer(10000, 1000);

		setTitle("金牌题库" + "  -  " + "答题闯关");
		setTitle("金牌题库" + "  -  " + "答题闯关");

		radio_zz = (RadioGroup) findViewById(R.id.radioGroup1);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio_zz.clearCheck();
		next = (Button) findViewById(R.id.button_next);
		djs = (Button) findViewById(R.id.button_djs);
		lanmu = (TextView) findViewById(R.id.textView_duanxuan_lanmu);
		content = (TextView) findViewById(R.id.textView_danxuan_timu);
		zhuyi = (TextView) findViewById(R.id.textView_remark);

		l12 = (LinearLayout) findViewById(R.id.LinearLayout_game_danxuan_all);

		// Stays disabled until updateGameState enables it after an answer.
		next.setEnabled(false);
		lanmu_id = getIntent().getCharSequenceExtra("lanmu_id").toString();
		radio_zz.setOnCheckedChangeListener(new SingleChoiceListener(this));

		state = 0;
		// Starts loading questions in the background; the first question is shown only once
		// pa_list has entries.
		loadQuestions();
		new Thread(new QuizQuestionLoader(this)).start();

		applyTheme();
	};

	/**
	 * Night mode dims the title buttons to alpha 100 and swaps in night drawables. The shared
	 * AppConfig colours go through Color.parseColor, which throws IllegalArgumentException on a
	 * string it cannot parse.
	 */
	public void applyTheme() {

		TextView title = ((TextView) findViewById(R.id.textview_title));
		if (AppConfig.nightMode) {
			findViewById(R.id.button_back).getBackground().setAlpha(100);
			findViewById(R.id.button_setting).getBackground().setAlpha(100);
			title.setTextColor(Color.parseColor("#666666"));
			findViewById(R.id.RelativeLayout_title1).setBackgroundResource(
					R.drawable.title_bg_night);
			radio0.setButtonDrawable(R.drawable.radiobutton_night);
			radio1.setButtonDrawable(R.drawable.radiobutton_night);
			radio2.setButtonDrawable(R.drawable.radiobutton_night);
			radio3.setButtonDrawable(R.drawable.radiobutton_night);
			next.setBackgroundResource(R.drawable.button_night);
			djs.setBackgroundResource(R.drawable.button_night);
			next.setTextColor(Color.parseColor("#666666"));
			djs.setTextColor(Color.parseColor("#666666"));
		} else {
			findViewById(R.id.button_back).getBackground().setAlpha(255);
			findViewById(R.id.button_setting).getBackground().setAlpha(255);
			title.setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.RelativeLayout_title1).setBackgroundResource(
					R.drawable.mmtitle_bg_alpha);
			radio0.setButtonDrawable(R.drawable.radiobutton);
			radio1.setButtonDrawable(R.drawable.radiobutton);
			radio2.setButtonDrawable(R.drawable.radiobutton);
			radio3.setButtonDrawable(R.drawable.radiobutton);
			next.setBackgroundResource(R.drawable.button_blue_1);
			djs.setBackgroundResource(R.drawable.button_blue_1);
			next.setTextColor(Color.parseColor("#ffffff"));
			djs.setTextColor(Color.parseColor("#ffffff"));
		}
		lanmu.setTextColor(Color.parseColor(AppConfig.panelColor));
		l12.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
		content.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		zhuyi.setTextColor(Color.parseColor(AppConfig.backgroundColor));

	}

	Dialog dialog;

	/**
	 * Builds the end-of-game message from correctCount and shows it in a custom dialog layout
	 * titled with str1.
	 */
	private void showResultDialog() {
		String textString = "";

		textString = "您答对了 " + correctCount + " 题" + ", ";
		// Scores are recorded only when questionsPerPage exceeds 900; otherwise the message
		// reports an unregistered user.
		if (AppConfig.questionsPerPage > 900) {
			// Four or more correct answers trigger uploadScores on a background thread, once for
			// each time this dialog is built.
			if (correctCount > 3) {
				textString = textString + " 3 以上 题  , 记录成绩！";
				uploadScores();
			} else {
				textString = textString + " 小于 4 题  , 不记录成绩！";
			}
		} else {
			textString = textString + " 未注册用户  , 不记录成绩！";
		}

		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_game_timeout);
		TextView tv_dialog_title = (TextView) window
				.findViewById(R.id.tv_dialog_title);
		// str1 was set by checkAnswer (wrong answer) or AnswerTimer.onFinish (timeout) just before
		// this dialog was requested.
		tv_dialog_title.setText(str1);
		TextView tv_dialog_message = (TextView) window
				.findViewById(R.id.tv_dialog_message);
		tv_dialog_message.setText(textString);

		Button button_back = (Button) window.findViewById(R.id.button_back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button button_restart = (Button) window
				.findViewById(R.id.button_restart);
		// Restarts the game in place and keeps the activity open.
		button_restart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				restartGame();
				dialog.dismiss();
			}
		});
		Button button_game_ok = (Button) window
				.findViewById(R.id.button_game_ok);
		// Closes the dialog and leaves the activity.
		button_game_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		LinearLayout LinearLayout_soft_info = (LinearLayout) window
				.findViewById(R.id.LinearLayout_soft_info);
		if (AppConfig.nightMode) {
			LinearLayout_soft_info.setBackgroundColor(Color.parseColor("#777777"));
			tv_dialog_title.setBackgroundColor(Color.parseColor("#aaaaaa"));
			tv_dialog_title.setTextColor(Color.parseColor("#333333"));
			button_game_ok.setBackgroundResource(R.drawable.button_night);
			button_game_ok.setTextColor(Color.parseColor("#cccccc"));
			button_restart.setBackgroundResource(R.drawable.button_night);
			button_restart.setTextColor(Color.parseColor("#cccccc"));
			button_back.setBackgroundResource(R.drawable.button_night);
			button_back.setTextColor(Color.parseColor("#cccccc"));
		}else{
			LinearLayout_soft_info.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_dialog_title.setBackgroundColor(Color.parseColor("#3ACEF6"));
			tv_dialog_title.setTextColor(Color.parseColor("#ffffff"));
			button_game_ok.setBackgroundResource(R.drawable.button_blue_1);
			button_game_ok.setTextColor(Color.parseColor("#ffffff"));
			button_restart.setBackgroundResource(R.drawable.button_blue_1);
			button_restart.setTextColor(Color.parseColor("#ffffff"));
			button_back.setBackgroundResource(R.drawable.button_blue_1);
			button_back.setTextColor(Color.parseColor("#ffffff"));
		}

	}

	/**
	 * Same scoring and upload rule as showResultDialog, shown through a standard AlertDialog; only
	 * the neutral button does anything (restart).
	 */
	public void showResultAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(str1);

		String textString = "";

		textString = "您答对了 " + correctCount + " 题" + ", ";

		if (AppConfig.questionsPerPage > 900) {
			if (correctCount > 3) {
				textString = textString + " 3 以上 题  , 记录成绩！";
				uploadScores();
			} else {
				textString = textString + " 小于 4 题  , 不记录成绩！";
			}
		} else {
			textString = textString + " 未注册用户  , 不记录成绩！";
		}

		builder.setMessage(textString);
		builder.setIcon(R.drawable.icon_6_n);

		builder.setPositiveButton("确 定", new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNeutralButton("重新闯关", new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				restartGame();
			}
		});
		builder.setNegativeButton("返 回", new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// A dialog cannot be attached to an activity that is finishing, so it is skipped in that
		// case.
		if (!isFinishing()) {
			builder.show();
		}
	}

	/**
	 * Records one attempt at the current question (timu_kind 0): did 1 counts it as right, 2 as
	 * wrong, and any other value changes nothing. It brackets the work with AppLogger.lockDatabase
	 * and resets AppConfig.databaseBusy to 0, so every path must reach the end to clear that flag.
	 */
	public void recordAnswer(int did) {
		AppLogger.prepareDatabase();

		QuestionDatabase.QuestionDbHelper kongDatabaseHelper = new QuestionDatabase.QuestionDbHelper(
				this, AppConfig.dbName);

		SQLiteDatabase db = kongDatabaseHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery(
				" SELECT * " + " from answer " + " where timu_id = " + timu_id
						+ " and timu_kind = " + "0" + " ", null);
		// A row already exists: do_num and either right_num or wrong_num go up by one, and is_do
		// keeps the latest outcome.
		if (cursor.getCount() > 0) {
			if (did == 1) {
				db.execSQL("update answer " + "set did = " + "1" + " ,is_do = "
						+ did + ",do_num=do_num+1,right_num=right_num+1  " + " where timu_id = "
						+ timu_id + " and timu_kind = " + "0" + " ");
			} else if (did == 2) {
				db.execSQL("update answer " + "set did = " + "1" + " ,is_do = "
						+ did + ",do_num=do_num+1,wrong_num=wrong_num+1  " + " where timu_id = "
						+ timu_id + " and timu_kind = " + "0" + " ");
			}
		} else {
			// First attempt: a new row starts with do_num 1 and either right_num 1 or wrong_num 1.
			if (did == 1) {

				db.execSQL(" insert into answer " + "(did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num)"
						+ " values (1," + did + "," + timu_id + ",0,1,1,0) ; ");
			}else if(did == 2){

				db.execSQL(" insert into answer " + "(did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num)"
						+ " values (1," + did + "," + timu_id + ",0,1,0,1) ; ");
			}
		}

		db.close();
		cursor.close();
		kongDatabaseHelper.close();
		AppConfig.databaseBusy = 0;
	}

	/**
	 * Turns on the title-bar spinner and loads more questions on a new thread. Called from
	 * onCreate, from restartGame, and from showNextQuestion when fewer than five questions remain.
	 */
	public void loadQuestions() {

		setProgressBarIndeterminateVisibility(true);
		new Thread(new QuizQuestionLoader(this)).start();

	}

	public void uploadScores() {
		new Thread(new ScoreUploader(this)).start();

	}

	public Handler handlertest = new QuizMessageHandler(this);

	public String str = "";
	public int correctCount = 0;
	String str1 = "";

	/**
	 * Turns the letters in answer into a number from 1 to 4 (A = 1), highlighting every correct
	 * option. When several letters appear the last one wins: " A  C " gives sss = 3. The chosen
	 * option must use the same 1-to-4 scale; if answer has no letter, sss stays 0 and every choice
	 * counts as wrong.
	 */
	final void checkAnswer(String testString, int checkedRadioButtonId) {
		int sss = 0;
		if (answer.indexOf("A") >= 0) {
			radio0.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			sss = 1;
		}
		if (answer.indexOf("B") >= 0) {
			radio1.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			sss = 2;
		}
		if (answer.indexOf("C") >= 0) {
			radio2.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			sss = 3;
		}
		if (answer.indexOf("D") >= 0) {
			radio3.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			sss = 4;
		}

		System.out.println("checkedId:"+checkedRadioButtonId);
		if (checkedRadioButtonId == sss) {
			state = 3;
			recordAnswer(1);
		} else {
			state = 4;
			recordAnswer(2);
			str1 = "回答错误 游戏结束";
		}
		// State is already 3 or 4 here, so updateGameState either enables the next question or
		// ends the game.
		updateGameState();
	}

	/**
	 * With auto_next "true", a right answer moves straight to the next question without a button
	 * press. States 4 and 5 reveal ans, stop the countdown and show the result dialog.
	 */
	public void updateGameState() {
		Boolean localBoolean = Boolean.valueOf(true);
		if (state == 3) {
			next.setEnabled(localBoolean.booleanValue());
			next.setText("下 一 题");

			if (auto_next.equals("true")) {
				onClick_next(null);
			}
		} else if (state == 4 || state == 5) {

			zhuyi.setVisibility(View.VISIBLE);
			zhuyi.setText(ans);
			next.setEnabled(localBoolean.booleanValue());
			count.cancel();

			showResultDialog();
			next.setText("回答错误游戏结束");
		}
	}

	/**
	 * In end states the button exits the activity; after a right answer it advances. States 0 to 2
	 * are ignored, so pressing before answering does nothing.
	 */
	public void onClick_next(View paramView) {
		if ((state != 4) && (state != 5) && (state != 6)) {
			if (state == 3) {
				next.setEnabled(false);
				showNextQuestion();
			}
		} else {
			count.cancel();
			finish();
		}
	}

	public void showNextQuestion() {
		// Does nothing once correctCount + 1 reaches timu_num: with timu_num 10 and correctCount
		// 9, no further question is shown.
		if (correctCount + 1 >= timu_num) {
			System.out.println(" next_html_games 1 ");
		} else {
			System.out.println(" next_html_games 2 ");
			// correctCount rises only after a right answer, so a call made in state 0 (first
			// question or restart) shows pa_list[correctCount] unchanged.
			if (state == 3) {
				correctCount = correctCount + 1;
			}
			state = 1;
			System.out.println(" next_html_games _ timu_num : " + timu_num);
			String line = ((String) pa_list.get(correctCount)).toString();
			// Loads more questions when fewer than five remain past the current one: with 20
			// entries and correctCount 16, 16 + 5 = 21 > 20 triggers a load.
			if (correctCount + 5 > pa_list.size()) {
				loadQuestions();
			}
			// The old countdown is cancelled before it is replaced, so its onFinish cannot end the
			// new question.
			count.cancel();

			// countdown in milliseconds, capped at 200 seconds
			long downtime = 1000L * ((line.length() / AppConfig.pageSize) + all_time);
			// Example: a 300-character record with pageSize 20 and 7 seconds left gives (15 + 7) *
			// 1000 = 22000 ms. Integer division drops the remainder, and pageSize must be
			// non-zero. Leftover seconds build up from question to question, so this cap limits
			// the total to 200 s.
			if (downtime > (200 * 1000)) {
				downtime = 200 * 1000;
			}
			count = new AnswerTimer(downtime, 1000);
			count.start();
			next.setEnabled(false);
			ans = "";
			answer = "";
			radio_zz.clearCheck();
			String str = "";
			// The record must have at least five "□" fields, or the indexing below throws
			// ArrayIndexOutOfBoundsException.
			String[] texts = line.split("□");
			timu_mark = texts[2].toString();
			timu_id = texts[0].toString();
			timu_extra = texts[1].toString();
			str = texts[3].toString();
			content.setText((correctCount + 1) + "、" + timu_mark);

			// Options are separated by "◆"; each holds its text and a flag separated by "◇". At
			// least two options, each with a flag, are required.
			String[] caoshi = str.toString().split("◆");

			System.out.println(" go 7 ");

			int xuan;
			xuan = 0;

			xuan = 0;
			ans = "答案：";
			String[] abc0 = caoshi[xuan].toString().split("◇");
			String dex1 = abc0[0].toString();
			radio0.setText("A、" + dex1);
			// An option counts as correct when its flag contains "true" in any case; several
			// options may be marked.
			if (abc0[1].toString().toLowerCase().indexOf("true") >= 0)
				ans = ans + " A ";

			++xuan;
			String[] abc1 = caoshi[xuan].toString().split("◇");
			String dex2 = abc1[0].toString();
			radio1.setText("B、" + dex2);
			if (abc1[1].toString().toLowerCase().indexOf("true") >= 0)
				ans = ans + " B ";
			System.out.println(" go 8 ");
			// Missing C or D options are hidden and their height set to 0, so they take no space;
			// INVISIBLE alone would keep the gap.
			if (caoshi.length > 2) {
				++xuan;

				String[] abc2 = caoshi[xuan].toString().split("◇");
				String dex3 = abc2[0].toString();
				radio2.setText("C、" + dex3);
				if (abc2[1].toString().toLowerCase().indexOf("true") >= 0)
					ans = ans + " C ";

				radio2.setVisibility(View.VISIBLE);
				radio2.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			} else {
				radio2.setVisibility(View.INVISIBLE);
				radio2.getLayoutParams().height = 0;
			}
			if (caoshi.length > 3) {
				++xuan;
				String[] abc3 = caoshi[xuan].toString().split("◇");
				String dex4 = abc3[0].toString();
				radio3.setText("D、" + dex4);
				if (abc3[1].toString().toLowerCase().indexOf("true") >= 0)
					ans = ans + " D ";

				radio3.setVisibility(View.VISIBLE);
				radio3.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			} else {
				radio3.setVisibility(View.INVISIBLE);
				radio3.getLayoutParams().height = 0;
			}

			// Copied before the explanation is appended, so letters inside the explanation cannot
			// change checkAnswer's result.
			answer = ans;
			// The explanation is shown only when it is longer than 8 characters.
			if (texts[4].toString().length() > 8) {
				ans = ans + "; \n" + texts[4].toString();
			}
			// Clears the correct-answer highlight left by the previous question.
			radio0.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio1.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio2.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio3.setTextColor(Color.parseColor(AppConfig.dividerColor));

			System.out.println(" go 10 ");

			zhuyi.setText("");

			zhuyi.setVisibility(View.INVISIBLE);
			state = 2;
			// All options stay disabled for the first second; OptionEnableTimer.onFinish turns
			// them back on.
			sub = new OptionEnableTimer(1 * 1000, 1000);
			sub.start();

			radio0.setEnabled(false);
			radio1.setEnabled(false);
			radio2.setEnabled(false);
			radio3.setEnabled(false);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the gesture detector before normal dispatch, so flings over the
		// radio buttons are seen while the child views still get the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * onDown returns true so the detector keeps tracking the gesture and can go on to report a
	 * fling or long press.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public void onLongPress(MotionEvent e) {

			// A long press is posted to handlertest as message 6.
			Message m1 = new Message();
			m1.obj = "onLongPress";
			m1.what = 6;
			handlertest.sendMessage(m1);

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {

			System.out.println("onDownd" + e.toString());
			return true;
		}

		/**
		 * Reports a fling along its dominant axis when that axis moved more than
		 * AppConfig.dpPadding. Example: dx 150, dy 40, dpPadding 100 with e1.x > e2.x posts "右向左"
		 * as message 5. Shorter or diagonal-tied flings return false.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			System.out.println("e1y - e2y 绝对值" + Math.abs(e1.getY() - e2.getY()));
			System.out.println("e1x - e2x 绝对值" + Math.abs(e1.getX() - e2.getX()));

			float changePost_y = Math.abs(e1.getY() - e2.getY());
			float changePost_x = Math.abs(e1.getX() - e2.getX());
			if (e1.getX() > e2.getX() && changePost_x > changePost_y
					&& changePost_x > AppConfig.dpPadding) {
				System.out.println("右向左");
				Message m1 = new Message();
				m1.obj = "右向左";
				m1.what = 5;
				handlertest.sendMessage(m1);
			} else if (e1.getX() < e2.getX() && changePost_x > changePost_y
					&& changePost_x > AppConfig.dpPadding) {
				System.out.println("左向右");
				Message m1 = new Message();
				m1.obj = "左向右";
				m1.what = 5;
				handlertest.sendMessage(m1);
			} else if (e1.getY() < e2.getY() && changePost_x < changePost_y
					&& changePost_y > AppConfig.dpPadding) {
				System.out.println("上向下");
				Message m1 = new Message();
				m1.obj = "上向下";
				m1.what = 5;
				handlertest.sendMessage(m1);
			} else if (e1.getY() > e2.getY() && changePost_x < changePost_y
					&& changePost_y > AppConfig.dpPadding) {
				System.out.println("下向上");
				Message m1 = new Message();
				m1.obj = "下向上";
				m1.what = 5;
				handlertest.sendMessage(m1);
			} else {
				return false;
			}

			return true;

		}

	}

	/**
	 * The item ids set here (2 error report, 4 restart, 6 favourite, 3 exit) are the cases in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, 2, 1, "题目纠错").setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, 4, 2, "重新闯关").setIcon(
				android.R.drawable.ic_menu_rotate);
		menu.add(Menu.NONE, 6, 3, "收藏本题").setIcon(
				android.R.drawable.btn_star_big_on);

		menu.add(Menu.NONE, 3, 4, "退  出").setIcon(
				android.R.drawable.ic_menu_revert);

		return true;
	}

	// 提交错题反馈

	public void openErrorReport(String chang) {

		// Opens zt_pinglun_dialog with the current question id and column id. errorDetail is set
		// before and after the launch.
		AppConfig.errorDetail = "zt_danxuan.java,ld(1)";

		Intent openmain = new Intent();
		openmain.setClass(this, zt_pinglun_dialog.class);
		openmain.putExtra("title", chang);
		openmain.putExtra("anwser_id", timu_id);
		openmain.putExtra("lanmu_id_zi", lanmu_id);
		openmain.putExtra("jiucuo_kind", "单选题");
		openmain.putExtra("xinde_kind", "选择题");
		startActivity(openmain);

		AppConfig.errorDetail = "zt_danxuan.java,ld(0)";
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:

			openErrorReport("题目纠错描述");

			break;
		case 3:

			// Stops the countdown before finishing so its onFinish cannot run against a closing
			// screen.
			count.cancel();
			finish();
			break;
		case 4:

			restartGame();

			break;

		case 6:

			addFavorite();
			break;
		}
		// Returns false even when an item was handled.
		return false;
	}

	/**
	 * Works only for an id that AppLogger.isValidId accepts. A question is inserted into shouchang
	 * at most once, and the toast says whether it was added or already present.
	 */
	public void addFavorite() {
		if (AppLogger.isNumeric(timu_id)) {
			AppLogger.prepareDatabase();

			QuestionDatabase.QuestionDbHelper kongDatabaseHelper = new QuestionDatabase.QuestionDbHelper(
					this, AppConfig.dbName);

			SQLiteDatabase db = kongDatabaseHelper.getReadableDatabase();

			Cursor cursor = db.rawQuery(" SELECT * " + " from shouchang "
					+ " where timu_id = " + timu_id + " and timu_kind = "
					+ "0" + " ", null);
			if (cursor.getCount() <= 0) {

				db.execSQL(" insert into shouchang " + "(timu_id , timu_kind )"
						+ " values (" + timu_id + ",0) ; ");
				AppLogger.showToast("收藏成功", Toast.LENGTH_SHORT, this);
			} else if (cursor.getCount() > 0) {
				AppLogger.showToast("此题已收藏", Toast.LENGTH_SHORT, this);
			}

			cursor.close();
			db.close();
			kongDatabaseHelper.close();
			AppConfig.databaseBusy = 0;
		}
	}

	/**
	 * With more than correctCount + 2 questions known, drops the correctCount + 1 already used and
	 * plays on with the rest. Example: timu_num 20, correctCount 3 removes 4 entries and sets
	 * timu_num to 16. Otherwise it empties the list and reloads.
	 */
	public void restartGame() {
		int i = 0;

		System.out.println("timu_num 0 : " + timu_num);

		if (timu_num > correctCount + 2) {
			System.out.println("移除  重新开始 : ");
			i = 0;
			while (true) {
				if (i >= correctCount + 1) {
					timu_num = pa_list.size();
					System.out.println("timu_num 1 : " + timu_num);
					all_time = 0;
					correctCount = 0;
					state = 0;
					// State is 0, so showNextQuestion shows pa_list[0], the first question not yet
					// used.
					showNextQuestion();
					break;
				} else {
					pa_list.remove(0);
					System.out.println("remove i : " + i);
					i++;
				}
			}

		} else {
			System.out.println("完全  重新开始 : ");
			all_time = 0;
			correctCount = 0;
			state = 0;
			pa_list.clear();
			timu_num = pa_list.size();
			loadQuestions();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tf = false;
		// Back goes to the exit confirmation; returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppLogger.showMenuDialog(this, false, "答题闯关", 0);
			tf = true;
		} else {
			tf = super.onKeyDown(keyCode, event);
		}
		return tf;
	}

	// 屏幕改变事件
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = getResources().getConfiguration().orientation;
		}
	}

	public void onClick_setting(View paramView) {
		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_setting");
		AppLogger.openSettings(this);
	}

	public void onClick_back(View paramView) {
		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_back");
		// The countdown is cancelled first so its onFinish does not fire after the activity
		// closes.
		count.cancel();
		finish();
	}

	public void openCommentList() {
		AppConfig.errorDetail = "mainlist.java,ld(1)";

		Intent openmain = new Intent();
		openmain.setClass(this, zt_pinglun_dialog.class);
		startActivity(openmain);

		AppConfig.errorDetail = "mainlist.java,ld(0)";
	}

	/**
	 * Listens for "change_ld" and "dialog_command"; registered in onResume and released in
	 * onDestroy.
	 */
	private BroadcastReceiver changeReceiver = new QuizCommandReceiver(this);
	private boolean receiverRegistered = false;

	@Override
	public void onResume() {

		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("change_ld");
		filter.addAction("dialog_command");
		if (!receiverRegistered) {
			registerReceiver(changeReceiver, filter);
			receiverRegistered = true;
		}
		AppLogger.log(1, getClass().getMethods()[0].getName(),
				"注册广播 change_ld , dialog_command");
	}

	@Override
	protected void onDestroy() {
		if (changeReceiver != null) {
			AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
			unregisterReceiver(changeReceiver);
		}
		super.onDestroy();
	}

	/**
	 * changeLD is applied as the screen brightness, after the buttons are set to
	 * AppConfig.maxAlpha; then the theme is reapplied.
	 */
	public void onNightModeChanged(int changeLD) {
		AppLogger.log(1, getClass().getMethods()[0].getName(), "change_ld：" + changeLD
				+ " , all_static.button_tmd:" + AppConfig.maxAlpha);
		next.getBackground().setAlpha(AppConfig.maxAlpha);
		next.invalidate();
		djs.getBackground().setAlpha(AppConfig.maxAlpha);
		djs.invalidate();
		AppLogger.applyBrightness(this,changeLD);
		applyTheme();
	};

	/**
	 * Per-question countdown: each tick saves the remaining whole seconds in all_time and
	 * refreshes the score label. Expiry sets state 5 with a timeout title and ends the game
	 * through updateGameState.
	 */
	class AnswerTimer extends CountDownTimer {

		public AnswerTimer(long paramLong1, long paramLong2) {
			super(paramLong1, paramLong2);
		}

		public void onFinish() {
			djs.setText("时间到");
			all_time = 0;
			str1 = "时间到 游戏结束";
			state = 5;
			updateGameState();
		}

		public void onTick(long paramLong) {
			all_time = paramLong / 1000;
			djs.setText(paramLong / 1000 + "秒");
			lanmu.setText("您已经成功回答 " + correctCount + " 题 ");
		}
	}

	/**
	 * Runs once for one second after each question is shown, then enables the four options.
	 */
	class OptionEnableTimer extends CountDownTimer {

		public OptionEnableTimer(long paramLong1, long paramLong2) {
			super(paramLong1, paramLong2);
		}

		public void onFinish() {

			radio0.setEnabled(true);
			radio1.setEnabled(true);
			radio2.setEnabled(true);
			radio3.setEnabled(true);
		}

		public void onTick(long paramLong) {
		}
	}
}
