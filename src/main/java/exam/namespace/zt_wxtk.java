/*
 * Runs a practice screen for cloze questions. Each entry is a passage with numbered sub-questions
 * that are single-choice, multiple-choice or free-answer. onCreate reads a chapter id and a mode
 * from the intent, and load_wxtk fills listitem_timu with one map per passage from SQLite.
 * onClick_next copies locally stored passage text into those maps, or starts a background download
 * for the ones still missing. Show_timu splits the chosen passage's delimited text into views;
 * showAnswerResult (single choice) and onClick_daan (multiple choice and free answer) mark the
 * right options and, on the first submission only, update the answer table and the shared score
 * counters in AppConfig. Buttons, swipes posted to handler, and the options menu move between
 * passages and sub-questions by changing number_now and line_now_xiao.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import gajczs.kaoshi.namespace.R;
import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;
import common.ExitApplication;
import common.QuestionDatabase;

/**
 * 完形填空题练习
 */
public class zt_wxtk extends Activity {

	/**
	 * Reflects the shouchang table for the passage on screen: refreshed by Show_timu, toggled by
	 * onClick_sc, and handed to the back-key dialog in onKeyDown.
	 */
	boolean is_sc_now = false; // 当前题目是否已被收藏

	/* 单选选项图片 */
	private ImageView image_a;
	private ImageView image_b;
	private ImageView image_c;
	private ImageView image_d;

	/* 多选选项 */
	private ImageView image_dx_a;
	private ImageView image_dx_b;
	private ImageView image_dx_c;
	private ImageView image_dx_d;
	private CheckBox checkBox_duoxuan_a;
	private CheckBox checkBox_duoxuan_b;
	private CheckBox checkBox_duoxuan_c;
	private CheckBox checkBox_duoxuan_d;
	private Button button_duoxuan_tjda;
	/**
	 * The E to G slots are filled exactly like A to D; CheckBox_option collapses any slot that the
	 * option list does not reach.
	 */
	private ImageView image_dx_e;
	private ImageView image_dx_f;
	private ImageView image_dx_g;
	private CheckBox checkBox_duoxuan_e;
	private CheckBox checkBox_duoxuan_f;
	private CheckBox checkBox_duoxuan_g;

	/**
	 * Its background is swapped between the sc0 and sc1 drawables, and after each swap the alpha
	 * is set again: 100 in night mode, 255 otherwise.
	 */
	private Button Button_sc;

	private ImageView bigImageView;
	private ImageView imageView_jx;

	View.OnTouchListener touchListener;

	/**
	 * Fed every touch from dispatchTouchEvent, so swipes are seen even when they start on a scroll
	 * view or a button.
	 */
	private GestureDetector mGestureDetector; // 手势检测
	Button buttonNextDown;
	Button buttonPrevUp;
	Button buttonNextDownXiao;
	Button buttonPrevUpXiao;
	/**
	 * A new timer is created each time a single-choice sub-question is displayed.
	 */
	private MyCount countDownTimer;
	ScrollView scrollView1;
	private ScrollView scrollView_timu_xiao;
	private TextView textView_wxtk_zql;
	private RadioGroup radioGroup1;
	RadioButton radio0, radio1, radio2, radio3;
	TextView textView_lanmu_name;

	TextView textView_wxtk_timu;
	TextView textView_remark;
	private TextView textView_xinde;
	private TextView textView_danxuan_timu;
	private LinearLayout LinearLayout_danxuan_all;
	private LinearLayout LinearLayout_danxuan; // 单选题
	private LinearLayout LinearLayout_duoxuan; // 多选题
	private LinearLayout LinearLayout_jianda; // 简答题

	String lanmu_full_name = ""; // 用于显示当前题目的目录
	/**
	 * Rebuilt for each sub-question: it starts as "答案：", gains the letter of each option flagged
	 * true, then gets "; " and the answer text appended; it is shown in textView_remark once an
	 * answer is given.
	 */
	private String daan_str = ""; // 答案
	private String xinde_str = ""; // 心得
	private String timu_id = ""; // 大题的id
	private String timu_id_xiao = ""; // 小题的id

	/**
	 * Copy of daan_str taken before the answer text is appended, so the letter tests in
	 * onClick_daan and showAnswerResult see only "答案：" and option letters.
	 */
	String right_daan_full = ""; // 正确答案的全文
	/**
	 * Each id is followed by a pipe, for example "12|15|"; when local text for 12 is found,
	 * onClick_next removes "12|", leaving "15|".
	 */
	String download_timu_id = ""; // 待下载的题目id，以 | 分隔

	private String lanmu_id_str = ""; // 当前章节id

	/**
	 * Also written as is_do in the answer table, where 2 is the value the wrong-questions query in
	 * load_wxtk selects.
	 */
	private int daan_zhengque_kind = 0; // 0 表示没有作答，1 表示对，2 表示错误
	/**
	 * Set to 1 by Show_timu and cleared after the first submission, so answering the same
	 * sub-question again adds nothing to the counters or the table.
	 */
	private int do_timu_kind = 0; // 0 表示不需要记录，1 表示需要记录本次作答

	int is_dxt_or_dtx = 0; // 1 表示单选，大于 1 表示多选，其余为简答题
	/**
	 * Parsed from the "cuoti" intent extra; it picks the SQL filter, the window title, the menu
	 * label and the tab exit5 returns to.
	 */
	int while_kind_number = 0; // 0 = 等级练习 , 1 = 错题、 2 = 收藏，3= 查找
	/**
	 * Index into listitem_timu; passage navigation wraps at both ends.
	 */
	int number_now = 0; // 当前大题序号
	/**
	 * onClick_next turns 7 into 0 when a download is needed; the passage buttons move only when
	 * the value is neither 0 nor 7.
	 */
	int line_now = 0; // 7 表示刚进入页面，0 表示等待下载，1 表示已显示题目
	int line_now_xiao = 0; // 当前小题序号
	/**
	 * Read from field 4 of the passage text, not from the number of sub-question parts, and used
	 * to wrap sub-question navigation.
	 */
	private int line_count_xiao = 0; // 当前大题下的小题数量
	int screen_height = 0; // 屏幕高度

	int now_all_num = 0; // 当前总题目数量
	/**
	 * Holds HashMaps keyed xuhao, dengji, timu_id, lanmu_id, lanmu_full_id, lanmu_full_name, html,
	 * did, youtu and youtu_jx; html starts empty and is filled by onClick_next.
	 */
	ArrayList listitem_timu = new ArrayList(); // 题目列表

	/**
	 * Bound as a query parameter in search mode so that the row with this timu_id sorts first.
	 */
	private String find_id_str = "0"; // 查找时优先显示的题目id
	/**
	 * After onCreate, holds an OR chain of timu_id tests that load_wxtk pastes into its SQL text.
	 */
	private String find_id_str_one = ""; // 查找结果的题目条件
	String cx_title = "";
	/* 显示出提示消息 */
	public Handler handler = new PracticeMessageHandler(this);

	/**
	 * In level practice it is shown beside now_all_num in the chapter label; when the two are
	 * equal, only the total is shown.
	 */
	private int re_tg_all_num = 0; // 注册后可见的题目数量

	// 接收 change_ld、dialog_command 广播
	private BroadcastReceiver mReceiver = new PracticeBroadcastReceiver(this);
	/**
	 * Keeps onResume from registering mReceiver again on every resume.
	 */
	private boolean receiverRegistered = false;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加入管理器
		ExitApplication.getInstance().addActivity(this);
		// AppConfig.errorDetail is static shared state that this class overwrites at many steps
		// with a short location string.
		AppConfig.errorDetail = "wxtk.java";

		// Android requires window features to be requested before setContentView, which is why
		// this comes first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // 下载题目时的进度条
		setContentView(R.layout.zt_wxtk); // 设置内容视图
		this.setProgressBarIndeterminateVisibility(false); // 设置不确定状态进度条

		// Marks first entry, so the first onClick_next_down shows the entry chosen by load_wxtk
		// instead of advancing past it.
		line_now = 7;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		AppLogger.applyBrightness(this, AppConfig.dimAlpha);

		Display display = this.getWindowManager().getDefaultDisplay();
		screen_height = display.getHeight();

		scrollView1 = (ScrollView) findViewById(R.id.scrollView_wxtk_dati);
		ViewGroup.LayoutParams p0 = scrollView1.getLayoutParams(); // 大题滚动容器的 图层参数

		// The passage area gets a third of the screen height in pixels; for example, a 1920-pixel
		// screen gives it 640.
		p0.height = screen_height / 3; // 用来调整 大题容器   与小题容器的 大小比例

		scrollView_timu_xiao = (ScrollView) findViewById(R.id.scrollView_wxtk_xiaoti);
		Button_sc = (Button) findViewById(R.id.button_sc); // 收藏

		// 获取手势
		mGestureDetector = new GestureDetector(this,
				new SwipeGestureListener());
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radioGroup1.clearCheck();
		// 单选图片视图
		image_a = (ImageView) findViewById(R.id.imageView_a);
		image_b = (ImageView) findViewById(R.id.imageView_b);
		image_c = (ImageView) findViewById(R.id.imageView_c);
		image_d = (ImageView) findViewById(R.id.imageView_d);

		buttonNextDown = (Button) findViewById(R.id.button_next_down);
		buttonPrevUp = (Button) findViewById(R.id.button_next_up);
		buttonNextDownXiao = (Button) findViewById(R.id.button_next_down_xiao);
		buttonPrevUpXiao = (Button) findViewById(R.id.button_next_up_xiao);
		textView_lanmu_name = (TextView) findViewById(R.id.textView_danxuan_lanmu);
		// 正确率显示
		textView_wxtk_zql = (TextView) findViewById(R.id.textView_wxtk_zql);

		textView_wxtk_timu = (TextView) findViewById(R.id.textView_wxtk_timu);// 大题目
		textView_danxuan_timu = (TextView) findViewById(R.id.textView_danxuan_timu);// 小题目
		textView_remark = (TextView) findViewById(R.id.textView_remark);// 备注
		textView_xinde = (TextView) findViewById(R.id.textView_xinde);

		LinearLayout_danxuan_all = (LinearLayout) findViewById(R.id.LinearLayout_danxuan_all);
		LinearLayout_danxuan = (LinearLayout) findViewById(R.id.LinearLayout_danxuan); // 单选题
		LinearLayout_duoxuan = (LinearLayout) findViewById(R.id.LinearLayout_duoxuan); // 多选题
		LinearLayout_jianda = (LinearLayout) findViewById(R.id.LinearLayout_jianda); // 简答题
		//
		image_dx_a = (ImageView) findViewById(R.id.imageView_dx_a);
		image_dx_b = (ImageView) findViewById(R.id.imageView_dx_b);
		image_dx_c = (ImageView) findViewById(R.id.imageView_dx_c);
		image_dx_d = (ImageView) findViewById(R.id.imageView_dx_d);
		image_dx_e = (ImageView) findViewById(R.id.imageView_dx_e);
		image_dx_f = (ImageView) findViewById(R.id.imageView_dx_f);
		image_dx_g = (ImageView) findViewById(R.id.imageView_dx_g);
		//
		checkBox_duoxuan_a = (CheckBox) findViewById(R.id.checkBox_duoxuan_a);
		checkBox_duoxuan_b = (CheckBox) findViewById(R.id.checkBox_duoxuan_b);
		checkBox_duoxuan_c = (CheckBox) findViewById(R.id.checkBox_duoxuan_c);
		checkBox_duoxuan_d = (CheckBox) findViewById(R.id.checkBox_duoxuan_d);
		checkBox_duoxuan_e = (CheckBox) findViewById(R.id.checkBox_duoxuan_e);
		checkBox_duoxuan_f = (CheckBox) findViewById(R.id.checkBox_duoxuan_f);
		checkBox_duoxuan_g = (CheckBox) findViewById(R.id.checkBox_duoxuan_g);
		//
		button_duoxuan_tjda = (Button) findViewById(R.id.button_duoxuan_tjda);
		
		button_duoxuan_tjda.getBackground().setAlpha(AppConfig.maxAlpha);

		// 传递过来的章节id 和 题目来源
		lanmu_id_str = getIntent().getCharSequenceExtra("lanmu_id").toString();
		while_kind_number = Integer.parseInt(getIntent().getCharSequenceExtra("cuoti")
				.toString());

		download_timu_id = "";
		// For example, a timu_id extra of "5,x,9" drops the non-numeric "x" and yields "
		// [timu_id] = 5 or   [timu_id] = 9 or  1 = 2 ".
		if (while_kind_number == 3) {
			find_id_str = getIntent().getCharSequenceExtra("find_id")
					.toString();
			find_id_str_one = getIntent().getCharSequenceExtra("timu_id")
					.toString();
			String[] temp_id2 = find_id_str_one.split(",");
			find_id_str_one = "";
			for (int i = 0; i < temp_id2.length; i++) {
				if (AppLogger.isNumeric(temp_id2[i])) {
					find_id_str_one = find_id_str_one + "  [timu_id] = "
							+ temp_id2[i] + " or ";
				}

			}
			// The final always-false term closes the trailing "or"; an empty id list therefore
			// matches no rows at all.
			find_id_str_one = find_id_str_one + " 1 = 2 ";
		}
		// The log tag is the name of the first public method that reflection reports for the
		// class, not the name of the calling method; the same holds for every log call here.
		AppLogger.log(1, getClass().getMethods()[0].getName(), "find_id_str ："
				+ find_id_str_one);
		AppLogger.log(1, getClass().getMethods()[0].getName(), "huida_kind ："
				+ while_kind_number);
		if (while_kind_number == 1) { // 错题
			this.setTitle("金牌题库" + "  -  " + AppConfig.analysisLabel + "题(错题)");
		} else if (while_kind_number == 2) { // 收藏
			this.setTitle("金牌题库" + "  -  " + AppConfig.analysisLabel + "题(收藏)");
		} else if (while_kind_number == 3) {// 查询
			this.setTitle("金牌题库" + "  -  " + AppConfig.analysisLabel + "题(查找)");
		} else { // 正规
			this.setTitle("金牌题库" + "  -  " + AppConfig.analysisLabel + "题题");
		}
		//
		radio0.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {

				radio0.setChecked(false);
			}
		});
		// 设置 单选监听事件
		radioGroup1
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// Maps the leading letter of the option text (Radio_option writes it as "A、…")
					// to 1 for A through 4 for D; any other text gives 0.
					public void onCheckedChanged(RadioGroup group, int checkedId) { // 监听该组按钮，如果有选定，就有对应
																				// id
						RadioButton radioButton = (RadioButton) radioGroup1
								.findViewById(checkedId);
						// Show_timu calls clearCheck for every new sub-question, which fires this
						// listener with no button selected.
						if (radioButton == null) { // clearCheck() 时没有选中项
							return;
						}
						String key = radioButton.getText().toString();
						int daan_kind = 0;
						if (key.indexOf("A") == 0) {
							daan_kind = 1;
						}
						if (key.indexOf("B") == 0) {
							daan_kind = 2;
						}
						if (key.indexOf("C") == 0) {
							daan_kind = 3;
						}
						if (key.indexOf("D") == 0) {
							daan_kind = 4;
						}

						showAnswerResult(key, daan_kind); // 显示题目结果
					}
				});

		AppLogger.prepareTable(" wxtk_sj ", 10, this); // 确保数据库存在

		// questionsPerPage is passed as text; load_wxtk halves it inside the SQL and also tests
		// its digit count.
		load_wxtk("" + AppConfig.questionsPerPage);

		// line_now is still 7 here, so the entry at number_now is shown without stepping forward,
		// unless onClick_next has to start a download first.
		onClick_next_down(null); // 显示第一道题目，必要时下载题目

		new Thread(new TransparencyTask(handler)).start();

		apply_theme();
	}

	// 应用皮肤
	public void apply_theme() {

		TextView textView1 = (TextView) findViewById(R.id.textview_title);

		RelativeLayout RelativeLayout_title1 = (RelativeLayout) findViewById(R.id.RelativeLayout_title1);

		// Night mode dims three title buttons to alpha 100 and swaps in the night drawables and
		// grey text; day mode restores alpha 255, blue buttons and white text. The colours set
		// after the branch apply in both modes.
		if (AppConfig.nightMode) {
			findViewById(R.id.button_sc).getBackground().setAlpha(100);
			findViewById(R.id.button_back).getBackground().setAlpha(100);
			findViewById(R.id.button_setting).getBackground().setAlpha(100);

			textView1.setTextColor(Color.parseColor("#666666"));
			RelativeLayout_title1
					.setBackgroundResource(R.drawable.title_bg_night);

			radio0.setButtonDrawable(R.drawable.radiobutton_night);
			radio1.setButtonDrawable(R.drawable.radiobutton_night);
			radio2.setButtonDrawable(R.drawable.radiobutton_night);
			radio3.setButtonDrawable(R.drawable.radiobutton_night);
			button_duoxuan_tjda.setBackgroundResource(R.drawable.button_night);
			
			buttonPrevUp.setBackgroundResource(R.drawable.button_night);

			buttonNextDown.setBackgroundResource(R.drawable.button_night);

			buttonPrevUpXiao.setBackgroundResource(R.drawable.button_night);

			buttonNextDownXiao.setBackgroundResource(R.drawable.button_night);

			button_duoxuan_tjda.setTextColor(Color.parseColor("#666666"));
			buttonPrevUp.setTextColor(Color.parseColor("#666666"));

			buttonNextDown.setTextColor(Color.parseColor("#666666"));

			buttonPrevUpXiao.setTextColor(Color.parseColor("#666666"));

			buttonNextDownXiao.setTextColor(Color.parseColor("#666666"));

		} else {
			findViewById(R.id.button_sc).getBackground().setAlpha(255);
			findViewById(R.id.button_back).getBackground().setAlpha(255);
			findViewById(R.id.button_setting).getBackground().setAlpha(255);

			textView1.setTextColor(Color.parseColor("#ffffff"));
			RelativeLayout_title1
					.setBackgroundResource(R.drawable.mmtitle_bg_alpha);

			radio0.setButtonDrawable(R.drawable.radiobutton);
			radio1.setButtonDrawable(R.drawable.radiobutton);
			radio2.setButtonDrawable(R.drawable.radiobutton);
			radio3.setButtonDrawable(R.drawable.radiobutton);

			button_duoxuan_tjda.setBackgroundResource(R.drawable.button_blue_1);
			buttonPrevUp.setBackgroundResource(R.drawable.button_blue_1);
			buttonNextDown.setBackgroundResource(R.drawable.button_blue_1);
			buttonPrevUpXiao.setBackgroundResource(R.drawable.button_blue_1);
			buttonNextDownXiao.setBackgroundResource(R.drawable.button_blue_1);

			button_duoxuan_tjda.setTextColor(Color.parseColor("#ffffff"));
			buttonPrevUp.setTextColor(Color.parseColor("#ffffff"));
			buttonNextDown.setTextColor(Color.parseColor("#ffffff"));
			buttonPrevUpXiao.setTextColor(Color.parseColor("#ffffff"));
			buttonNextDownXiao.setTextColor(Color.parseColor("#ffffff"));

		}
		//
		textView_wxtk_zql
				.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		textView_lanmu_name
				.setTextColor(Color.parseColor(AppConfig.panelColor));
		LinearLayout_danxuan_all.setBackgroundColor(Color
				.parseColor(AppConfig.buttonBgColor));
		textView_wxtk_timu
				.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		textView_danxuan_timu
				.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		textView_remark
				.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		textView_xinde.setTextColor(Color.parseColor(AppConfig.tabTextColor));
	}

	/**
	 * 填充单选选项内容，返回选项id
	 */
	public String Radio_option(RadioButton radio, ImageView Image,
			String[] temp_sx, int row_now, String xuanze) {
		// Returns the option id, or "" when row_now is past the end of the list or the entry is
		// too short; in those cases the radio is hidden with zero height so it takes no space.
		String id_sx = "";
		// Stays disabled until MyCount re-enables it after 500 ms; resetting the text colour
		// clears any green mark left from the previous sub-question.
		radio.setEnabled(false); // 屏蔽该button
		radio.setTextColor(Color.parseColor(AppConfig.dividerColor));
		// 文字区
		if (temp_sx.length > row_now) {
			// Fields separated by ◆: [0] option id, [1] option text, [2] correctness flag, [3]
			// image keyword.
			String[] temp_sx7 = temp_sx[row_now].toString().split("◆");

			if (temp_sx7.length > 2) {
				String answer_ss = temp_sx7[1].toString();
				id_sx = temp_sx7[0].toString();
				String id_keyword = temp_sx7[3].toString();
				radio.setText((xuanze + "、" + answer_ss));
				// The test is a case-insensitive "contains true", so "TRUE" and "True" both count;
				// each correct letter is appended, for example " B ".
				if (temp_sx7[2].toString().toLowerCase().indexOf("true") >= 0) { // 正确答案有可能是小写
					daan_str = daan_str + " " + xuanze + " ";
				}
				radio.setVisibility(View.VISIBLE);
				radio.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				// 图片区
				AppLogger.log(1, getClass().getMethods()[0].getName(), "id_pic图片" + id_keyword);
				// A keyword of "0" means the option has no picture; otherwise a download of kind
				// "7" for this passage is started, targeting this ImageView's id.
				if (!id_keyword.equals("0")) {
					ErrorReporter.startDownload("1", "7", timu_id, Image.getId(),
							zt_wxtk.this, handler);// 单选
					Image.setVisibility(View.VISIBLE);
				} else {
					// Clearing the bitmap stops a picture from the previous sub-question from
					// staying visible.
					Image.setImageBitmap(null);
					Image.setVisibility(View.INVISIBLE);
				}

			} else {
				radio.setVisibility(View.INVISIBLE);
				radio.getLayoutParams().height = 0;
				// 图片区
				Image.setVisibility(View.INVISIBLE);

			}

		} else {
			radio.setVisibility(View.INVISIBLE);
			radio.getLayoutParams().height = 0;
			// 图片区
			Image.setVisibility(View.INVISIBLE);

		}

		return id_sx;
	}

	/**
	 * 填充多选选项内容，返回选项id
	 */
	public String CheckBox_option(CheckBox radio, ImageView Image,
			String[] temp_sx, int row_now, String text_ss) {
		// Works like Radio_option, but the checkbox stays enabled and is unchecked; labels arrive
		// padded as " A ", so daan_str gains "  A  ".
		String id_sx = "";
		radio.setTextColor(Color.parseColor(AppConfig.dividerColor));
		radio.setChecked((false));

		// 文字区
		if (temp_sx.length > row_now) {

			String[] temp_sx7 = temp_sx[row_now].toString().split("◆");

			if (temp_sx7.length > 2) {
				String answer_ss = temp_sx7[1].toString();
				id_sx = temp_sx7[0].toString();
				String id_keyword = temp_sx7[3].toString();
				// 是否正确，用于判断
				if (temp_sx7[2].toString().toLowerCase().indexOf("true") >= 0) { // 正确答案有可能是小写
					daan_str = daan_str + " " + text_ss + " ";
				}

				radio.setText((" " + text_ss + "、" + answer_ss));
				AppLogger.log(1, getClass().getMethods()[0].getName(), "inbox ："
						+ text_ss + "、" + answer_ss);
				radio.setVisibility(View.VISIBLE);
				radio.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				// 图片区
				AppLogger.log(1, getClass().getMethods()[0].getName(), "id_pic图片" + id_keyword);
				if (!id_keyword.equals("0")) {
					ErrorReporter.startDownload("1", "7", timu_id, Image.getId(),
							zt_wxtk.this, handler);
					Image.setVisibility(View.VISIBLE);
				} else {
					Image.setImageBitmap(null);
					Image.setVisibility(View.INVISIBLE);
				}

			} else {
				radio.setVisibility(View.INVISIBLE);
				radio.getLayoutParams().height = 0;
				// 图片区
				Image.setVisibility(View.INVISIBLE);

			}

		} else {
			radio.setVisibility(View.INVISIBLE);
			radio.getLayoutParams().height = 0;
			// 图片区
			Image.setVisibility(View.INVISIBLE);

		}
		return id_sx;
	}

	/**
	 * 读取等级内 可以做的完形填空题列表
	 */
	public void load_wxtk(String dengji) {
		AppConfig.errorDetail = "wxtk.java,load_wxtk()";
		AppLogger.log(1, getClass().getMethods()[0].getName(), "读取等级内  可以做的完形填空题列表");
		AppLogger.prepareDatabase();
		QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
				zt_wxtk.this, AppConfig.dbName);
		SQLiteDatabase dbrd = db.getReadableDatabase();

		// 根据是否收藏，是否错题，查找，组合不同的查询
		String sql = "";
		sql = "  SELECT wxtk_answer.[xuhao], wxtk_answer.[dengji], wxtk_answer.[timu_id], wxtk_answer.[lanmu_id] , lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] , wxtk_answer.[did] ,wxtk_answer.[youtu] ,wxtk_answer.[youtu_jx] ";
		sql = sql + "  FROM wxtk_answer LEFT OUTER JOIN ";
		sql = sql + "  lanmu ON wxtk_answer.[lanmu_id] = lanmu.[lanmu_id] ";
		// The level limit is concatenated into the SQL: with questionsPerPage 20 the test is
		// "dengji <= 20 / 2", which SQLite evaluates as integer 10. The chapter pattern "%|7|%"
		// matches "|3|7|" but not "|17|".
		sql = sql
				+ "  where ( wxtk_answer.[kind] = 1 or wxtk_answer.[kind] = 2 or wxtk_answer.[kind] = 3  ) and wxtk_answer.[dengji] <= "
				+ dengji + " / 2 and lanmu.[lanmu_full_id] like ? ";

		// Mode 1 keeps only ids recorded wrong (is_do = 2) and mode 2 keeps only saved ids, both
		// for timu_kind 3; mode 3 uses the OR chain built in onCreate.
		if (while_kind_number == 1) { // 错题
			sql = sql
					+ "  and wxtk_answer.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 3 )  ";
		} else if (while_kind_number == 2) { // 选择了收藏
			sql = sql
					+ "  and wxtk_answer.[timu_id] in ( select timu_id from shouchang where timu_kind = 3 )  ";
		} else if (while_kind_number == 3) { // 选择了查询
			sql = sql + "  and ( " + find_id_str_one + " )  ";
		}
		String[] sql_args;
		// Outside search mode, rows with did = 1 come first and the rest follow in xuhao order;
		// search mode instead puts the row matching find_id_str first.
		if (while_kind_number != 3) {
			sql = sql + "  order by [did] desc , [xuhao] asc ; ";
			sql_args = new String[] { "%|" + lanmu_id_str + "|%" };
		} else {
			sql = sql + " order by case when [timu_id] = ? then 0 else 1 end ;";
			sql_args = new String[] { "%|" + lanmu_id_str + "|%", find_id_str };
		}

		Cursor c = dbrd.rawQuery(sql, sql_args);
		// Column indexes 0 to 8 follow the SELECT list above, so the two must be changed together.
		while (c.moveToNext()) {
			HashMap map = new HashMap();

			map.put("xuhao", c.getString(0));
			map.put("dengji", c.getString(1));
			map.put("timu_id", c.getString(2));
			map.put("lanmu_id", c.getString(3));
			map.put("lanmu_full_id", c.getString(4));
			map.put("lanmu_full_name", c.getString(5));
			map.put("html", "");
			map.put("did", "" + c.getString(6));
			map.put("youtu", "" + c.getString(7));
			map.put("youtu_jx", "" + c.getString(8));

			listitem_timu.add(map);
			// With did = 1 rows sorted first, number_now ends on the first undone passage: for
			// rows with did 1, 1, 0 it ends at 2. If all three are done, the third increment
			// reaches 3 and wraps to 0.
			if (map.get("did").toString().equals("1") && while_kind_number == 0) { // 等级练习时，跳过已做过的题目
				number_now++;
				if (number_now >= c.getCount()) {
					number_now = 0;
				}
			}
		}
		c.close();
		now_all_num = listitem_timu.size();
		AppLogger.log(1, getClass().getMethods()[0].getName(), "now_all_num "
				+ now_all_num);
		// If the limit has fewer than three digits, the wxtk_lanmu rows of kind 1 in this chapter
		// are counted; otherwise every loaded passage is treated as visible.
		if (dengji.length() < 3) {
			String sql_tg = "  SELECT count(*) from wxtk_lanmu where wxtk_lanmu.[kind] = 1 and wxtk_lanmu.[lanmu_full_id] like ? ;";

			Cursor c2 = dbrd.rawQuery(sql_tg, new String[] { "%|" + lanmu_id_str + "|%" });
			c2.moveToFirst();
			// A count(*) query always returns exactly one row, so moveToFirst cannot find the
			// cursor empty here.
			re_tg_all_num = c2.getInt(0);
			c2.close();
		} else {
			re_tg_all_num = now_all_num;
		}

		AppLogger.log(1, getClass().getMethods()[0].getName(), "reg_all_num " + re_tg_all_num);

		// Close the database
		dbrd.close();
		db.close();
		// Each database method in this class sets databaseBusy back to 0 after closing its
		// connection.
		AppConfig.databaseBusy = 0;
		AppLogger.log(1, getClass().getMethods()[0].getName(), "listitem_timu "
				+ listitem_timu.size());

		AppLogger.log(1, getClass().getMethods()[0].getName(), "读取完成");

	}

	/**
	 * 打开发表本题心得或纠错的对话框
	 */
	public void load_xinde_ly(String title) {
		// Passes the passage id, the sub-question id, the chapter id and fixed kind labels to
		// zt_pinglun_dialog; the menu chooses between the notes title and the correction title.
		AppConfig.errorDetail = "zt_wxtk.java,ld(1)";
		Intent intent = new Intent();

		intent.setClass(zt_wxtk.this, zt_pinglun_dialog.class);

		intent.putExtra("title", title);

		intent.putExtra("anwser_id", timu_id);
		intent.putExtra("anwser_id_xiao", timu_id_xiao);
		intent.putExtra("lanmu_id_zi", lanmu_id_str);
		intent.putExtra("jiucuo_kind", "完形填空题");
		intent.putExtra("xinde_kind", "完形填空题");

		startActivity(intent);

		AppConfig.errorDetail = "zt_wxtk.java,ld(0)";

	}

	// 显示第N题
	void Show_timu(int num_da, int num_xiao) {
		AppConfig.errorDetail = "danxuan.java,Show_timu()";
		line_now = 1; // 已进入显示状态
		// The clearCheck call reaches the group listener with no selection, which returns at once,
		// so clearing is never graded as an answer.
		radioGroup1.clearCheck(); // 清除单选组的选择
		AppLogger.log(1, getClass().getMethods()[0].getName(), "Show_timu：num_da = "
				+ num_da + " , num_xiao = " + num_xiao);
		try {
			// Passage buttons start disabled; they are re-enabled by the branch below, by MyCount,
			// or in the catch block.
			buttonPrevUp.setEnabled(false);
			buttonNextDown.setEnabled(false);
			daan_str = "";
			right_daan_full = "";
			do_timu_kind = 1; // 新题目，作答需要记录
			// If the map's html is still empty, the split below yields a single part, indexing it
			// throws, and the catch block shows the load error text.
			timu_id = ((HashMap) listitem_timu.get(num_da))
					.get("timu_id").toString();
			lanmu_full_name = ((HashMap) listitem_timu.get(num_da))
					.get("lanmu_full_name").toString();
			String timu = ((HashMap) listitem_timu.get(num_da)).get("html").toString();

			String video_url = ((HashMap) listitem_timu.get(num_da))
					.get("youtu").toString();
			String video_url_jx = ((HashMap) listitem_timu.get(num_da))
					.get("youtu_jx").toString();

			// Passage fields separated by □: [1] passage text, [3] sub-questions joined by ●, [4]
			// sub-question count.
			String[] temp_sx2 = timu.split("□");
			textView_wxtk_timu.setText((num_da + 1) + "、" + temp_sx2[1]);

			String label = "";
			// In level practice, 8 visible out of 20 gives " (可见8题,注册可见20题)"; every other mode,
			// and equal counts, give " (共N题)".
			if (while_kind_number == 0) {
				label = " (可见" + now_all_num + "题,注册可见" + re_tg_all_num + "题)";
				if (now_all_num == re_tg_all_num) // 如果目前的题目数量 等于注册题目数量
				{
					label = " (共" + now_all_num + "题)";
				}
			} else {
				label = " (共" + now_all_num + "题)";
			}
			textView_lanmu_name.setText(lanmu_full_name + cx_title
					+ label);

			line_count_xiao = Integer.parseInt(temp_sx2[4].toString()); // 当前大题下，一共有n个小题

			// 显示小题目
			String[] temp_xiaozi = temp_sx2[3].toString().split("●");

			// Sub-question fields separated by ◇: [0] id, [1] text, [3] answer text, [6] options
			// joined by ○, [7] kind, [8] notes.
			String[] temp_xiaozi_id = (temp_xiaozi[num_xiao].toString())
					.split("◇");
			textView_danxuan_timu.setText((num_xiao + 1) + "、"
					+ temp_xiaozi_id[1].toString()); // 显示本次小题
			timu_id_xiao = temp_xiaozi_id[0].toString(); // 保存下小题id

			textView_remark.setText(""); // 初始化下，备注
			textView_remark.setVisibility(View.INVISIBLE); // 第一次显示界面 ，备注不显示
			textView_xinde.setText(""); // 初始化下，心得内容

			// 保存正确的答案
			daan_str = "答案：";

			is_dxt_or_dtx = Integer.parseInt(temp_xiaozi_id[7].toString()); // 选择题还是 简答题
			AppLogger.log(1, getClass().getMethods()[0].getName(), "单选还是多选 ：" + temp_xiaozi_id[7].toString());
			// The answered counter sectionScore9 grows when a choice sub-question is displayed,
			// not when it is answered, so revisiting one also raises the denominator of the rate.
			if (is_dxt_or_dtx == 1) { // 单选
				update_zql();
				AppConfig.sectionScore9 = AppConfig.sectionScore9 + 1; // 做题数量
				AppLogger.log(1, getClass().getMethods()[0].getName(), "显示正确率  完成");
				LinearLayout_danxuan.setVisibility(View.VISIBLE);
				LinearLayout_danxuan.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				LinearLayout_duoxuan.setVisibility(View.INVISIBLE);
				LinearLayout_duoxuan.getLayoutParams().height = 0;
				LinearLayout_jianda.setVisibility(View.INVISIBLE);
				LinearLayout_jianda.getLayoutParams().height = 0;

				String[] temp_sx = temp_xiaozi_id[6].toString().split("○");

				Radio_option(radio0, image_a, temp_sx, 0, "A");
				Radio_option(radio1, image_b, temp_sx, 1, "B");
				Radio_option(radio2, image_c, temp_sx, 2, "C");
				Radio_option(radio3, image_d, temp_sx, 3, "D");

				// A one-shot 500 ms timer, since the interval equals the total time.
				countDownTimer = new MyCount(500, 500);
				countDownTimer.start(); // 到时后恢复选项和按钮

				// The submit button is disabled here, and MyCount re-enables only the radios and
				// the four navigation buttons.
				buttonPrevUp.setEnabled(false);
				buttonNextDown.setEnabled(false);
				buttonNextDownXiao.setEnabled(false);
				buttonPrevUpXiao.setEnabled(false);
				button_duoxuan_tjda.setEnabled(false);
			} else if (is_dxt_or_dtx > 1) { // 多选
				update_zql();
				AppConfig.sectionScore9 = AppConfig.sectionScore9 + 1; // 做题数量
				AppLogger.log(1, getClass().getMethods()[0].getName(), "显示正确率  完成");
				LinearLayout_danxuan.setVisibility(View.INVISIBLE);
				LinearLayout_danxuan.getLayoutParams().height = 0;
				LinearLayout_duoxuan.setVisibility(View.VISIBLE);
				LinearLayout_duoxuan.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				LinearLayout_jianda.setVisibility(View.VISIBLE);
				LinearLayout_jianda.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

				String[] temp_sx = temp_xiaozi_id[6].toString().split("○");
				//
				CheckBox_option(checkBox_duoxuan_a, image_dx_a,
						temp_sx, 0, " A ");
				CheckBox_option(checkBox_duoxuan_b, image_dx_b,
						temp_sx, 1, " B ");
				CheckBox_option(checkBox_duoxuan_c, image_dx_c,
						temp_sx, 2, " C ");
				CheckBox_option(checkBox_duoxuan_d, image_dx_d,
						temp_sx, 3, " D ");
				CheckBox_option(checkBox_duoxuan_e, image_dx_e,
						temp_sx, 4, " E ");
				CheckBox_option(checkBox_duoxuan_f, image_dx_f,
						temp_sx, 5, " F ");
				CheckBox_option(checkBox_duoxuan_g, image_dx_g,
						temp_sx, 6, " G ");

				buttonPrevUp.setEnabled(true);
				buttonNextDown.setEnabled(true);
				buttonNextDownXiao.setEnabled(true);
				buttonPrevUpXiao.setEnabled(true);
				button_duoxuan_tjda.setEnabled(true);
			} else { // 简答题

				LinearLayout_danxuan.setVisibility(View.INVISIBLE);
				LinearLayout_danxuan.getLayoutParams().height = 0;
				LinearLayout_duoxuan.setVisibility(View.VISIBLE);
				LinearLayout_duoxuan.getLayoutParams().height = 0;
				LinearLayout_jianda.setVisibility(View.VISIBLE);
				LinearLayout_jianda.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

				buttonPrevUp.setEnabled(true);
				buttonNextDown.setEnabled(true);
				buttonPrevUpXiao.setEnabled(true);
				buttonNextDownXiao.setEnabled(true);
				button_duoxuan_tjda.setEnabled(true);
			}
			// For example, if options B and D are flagged true, right_daan_full is "答案： B  D " and
			// daan_str becomes "答案： B  D ; " followed by the answer text; a free-answer item gets
			// no separator.
			right_daan_full = daan_str; // 保存正确答案
			daan_str = daan_str + (is_dxt_or_dtx == 0 ? "" : "; ") + temp_xiaozi_id[3].toString(); // 简答题只显示答案

			AppLogger.log(1, getClass().getMethods()[0].getName(), "填充小题目选项 完成");
			xinde_str = temp_xiaozi_id[8].toString(); // 心得

			AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde"
					+ xinde_str);
			// "abc箴言:xyz" is cut to "abc"; the test uses uu > 0, so notes that begin with the
			// marker are kept whole.
			if (AppConfig.enabledFlag == 0) { // 不显示发表心得后插入的箴言
				int uu = xinde_str.lastIndexOf("箴言:");
				if (uu > 0) {
					xinde_str = xinde_str.substring(0, uu);
					AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde"
							+ xinde_str);
				}
			}

			AppLogger.log(1, getClass().getMethods()[0].getName(), "填充做题心得选项 完成");
			AppLogger.log(1, getClass().getMethods()[0].getName(), "大题目图片" + video_url);
			// The passage picture and the explanation picture are downloaded as kinds "5" and
			// "15"; the explanation stays hidden with zero height until an answer is given.
			bigImageView = (ImageView) findViewById(R.id.imageView1);
			ErrorReporter.startDownload(video_url, "5", timu_id, bigImageView.getId(), this,
					handler);

			AppLogger.log(1, getClass().getMethods()[0].getName(), "大题目解析图片"
					+ video_url_jx);
			imageView_jx = (ImageView) findViewById(R.id.imageView_jx);
			ErrorReporter.startDownload(video_url_jx, "15", timu_id, imageView_jx.getId(),
					this, handler);
			imageView_jx.setVisibility(View.INVISIBLE);
			imageView_jx.getLayoutParams().height = 0;

		} catch (Exception e) {
			buttonPrevUp.setEnabled(true);
			buttonNextDown.setEnabled(true);
			buttonPrevUpXiao.setEnabled(true);
			buttonNextDownXiao.setEnabled(true);

			textView_danxuan_timu.setText("数据加载错误");
			radio0.setText("发生错误");
			radio1.setText("发生错误");
			radio2.setText("发生错误");
			radio3.setText("发生错误");
			radio0.setEnabled(false);
			radio1.setEnabled(false);
			radio2.setEnabled(false);
			radio3.setEnabled(false);

		}
		// Runs even after a load error, refreshing the saved-star state for the passage id with
		// kind "3".
		is_sc_now = is_shouchang(timu_id, "3");
		if (is_sc_now) {
			Button_sc.setBackgroundResource(R.drawable.sc1);
		} else {
			Button_sc.setBackgroundResource(R.drawable.sc0);
		}
		int alpha_sc = 255;
		if (AppConfig.nightMode) {
			alpha_sc = 100;
		}
		Button_sc.getBackground().setAlpha(alpha_sc);
		Button_sc.invalidate();

		AppConfig.errorDetail = "panduan.java,Show_timu(0)";
	}

	/**
	 * 多选题提交答案，判断是否正确
	 */
	public void onClick_daan(View v) {

		// Any nonzero kind takes the grading path, although the submit button is enabled only for
		// multiple-choice and free-answer items.
		if (is_dxt_or_dtx != 0) {
			// Each of the letters A to G must be checked exactly when it appears in
			// right_daan_full: with correct letters A and C, checking A and C keeps tf at 1, while
			// checking only A sets it to 0.
			int tf = 1; // 多选，是否所有的选项都选择正确了
			if (checkBox_duoxuan_a.isChecked()) { // 选择了A
				if (right_daan_full.indexOf("A") < 0) { // 而正确答案里面没有A
					tf = 0;
				}
			} else { // 如果没选择A
				if (right_daan_full.indexOf("A") >= 0) { // 但是答案里面却有A
					tf = 0;
				}
			}
			//
			if (checkBox_duoxuan_b.isChecked()) {
				if (right_daan_full.indexOf("B") < 0) {
					tf = 0;
				}
			} else {
				if (right_daan_full.indexOf("B") >= 0) {
					tf = 0;
				}
			}

			//
			if (checkBox_duoxuan_c.isChecked()) {
				if (right_daan_full.indexOf("C") < 0) {
					tf = 0;
				}
			} else {
				if (right_daan_full.indexOf("C") >= 0) {
					tf = 0;
				}
			}

			//
			if (checkBox_duoxuan_d.isChecked()) {
				if (right_daan_full.indexOf("D") < 0) {
					tf = 0;
				}
			} else {
				if (right_daan_full.indexOf("D") >= 0) {
					tf = 0;
				}
			}

			//
			if (checkBox_duoxuan_e.isChecked()) { // 选择了E
				if (right_daan_full.indexOf("E") < 0) { // 而答案里面却没有E
					tf = 0;
				}
			} else { // 如果没选择E
				if (right_daan_full.indexOf("E") >= 0) { // 但是答案里面却有E
					tf = 0;
				}
			}
			//
			if (checkBox_duoxuan_f.isChecked()) { // 选择了F
				if (right_daan_full.indexOf("F") < 0) { // 而答案里面却没有F
					tf = 0;
				}
			} else { // 如果没选择F
				if (right_daan_full.indexOf("F") >= 0) { // 但是答案里面却有F
					tf = 0;
				}
			}
			//
			if (checkBox_duoxuan_g.isChecked()) { // 选择了G
				if (right_daan_full.indexOf("G") < 0) { // 而答案里面却没有G
					tf = 0;
				}
			} else { // 如果没选择G
				if (right_daan_full.indexOf("G") >= 0) { // 但是答案里面却有G
					tf = 0;
				}
			}

			// 标出正确答案
			if (right_daan_full.indexOf("A") >= 0) {
				checkBox_duoxuan_a.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("B") >= 0) {
				checkBox_duoxuan_b.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("C") >= 0) {
				checkBox_duoxuan_c.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("D") >= 0) {
				checkBox_duoxuan_d.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("E") >= 0) {
				checkBox_duoxuan_e.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("F") >= 0) {
				checkBox_duoxuan_f.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}
			if (right_daan_full.indexOf("G") >= 0) {
				checkBox_duoxuan_g.setTextColor(Color
						.parseColor(AppConfig.tabSelectedColor));
			}

			// The answer table row is keyed by the sub-question id with timu_kind 3.
			if (do_timu_kind == 1) { // 只有第一次提交才计入正确率和作答记录
				if (tf == 1) {
					AppConfig.sectionScore10 = AppConfig.sectionScore10 + 1; // 选项正确了，正确数量加一
					daan_zhengque_kind = 1;
				} else {
					daan_zhengque_kind = 2;
				}
				AppLogger.prepareDatabase();
				QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
						zt_wxtk.this, AppConfig.dbName);
				SQLiteDatabase dbrd = db.getReadableDatabase();
				String sql = "";

				sql = " SELECT * from answer where timu_id = " + timu_id_xiao
						+ " and timu_kind = 3 ";
				Cursor c = dbrd.rawQuery(sql, null);
				// An existing row gets do_num plus one and either right_num or wrong_num plus one;
				// a new row starts at 1 with right/wrong set to 1/0 or 0/1.
				if (c.getCount() > 0) { // 里面已经有数据了
					if (daan_zhengque_kind == 1) { // 做对
						sql = "update answer set did = 1 ,is_do = " + daan_zhengque_kind +
								",do_num=do_num+1,right_num=right_num+1 where timu_id = " + timu_id_xiao
								+ " and timu_kind = 3 ";
						dbrd.execSQL(sql);

					} else if (daan_zhengque_kind == 2) { // 做错
						sql = "update answer set did = 1 ,is_do = "
								+ daan_zhengque_kind +
								",do_num=do_num+1,wrong_num=wrong_num+1 where timu_id = " + timu_id_xiao
								+ " and timu_kind = 3 ";

						dbrd.execSQL(sql);

					}

				} else { // 第一次插入数据

					if (daan_zhengque_kind == 1) { // 做对
						sql = " insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
								+ daan_zhengque_kind + "," + timu_id_xiao + ",3,1,1,0) ; ";
						dbrd.execSQL(sql);

					} else if (daan_zhengque_kind == 2) { // 做错

						sql = " insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
								+ daan_zhengque_kind + "," + timu_id_xiao + ",3,1,0,1) ; ";
						dbrd.execSQL(sql);

					}

				}
				// Close the database
				dbrd.close();
				c.close();
				db.close();
				AppConfig.databaseBusy = 0;
			}

			AppConfig.errorDetail = "wxtk.java,ShowInfo()2";
			update_zql();
		} else if (do_timu_kind == 1) { // 简答题：第一次提交时记录作答次数
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
					zt_wxtk.this, AppConfig.dbName);
			SQLiteDatabase dbrd = db.getReadableDatabase();
			Cursor c = dbrd.rawQuery(" SELECT * from answer where timu_id = ? and timu_kind = 3 ",
					new String[] { timu_id_xiao });
			if (c.getCount() > 0) {
				dbrd.execSQL("update answer set did = 1 ,do_num=do_num+1 where timu_id = ? and timu_kind = 3 ",
						new Object[] { timu_id_xiao });
			} else {
				dbrd.execSQL(" insert into answer (did , timu_id , timu_kind ,do_num) values (1, ?, 3, 1) ; ",
						new Object[] { timu_id_xiao });
			}
			c.close();
			dbrd.close();
			db.close();
			AppConfig.databaseBusy = 0;
		}
		// Cleared on every path, so a later tap of the submit button changes no records.
		do_timu_kind = 0;

		AppConfig.errorDetail = "wxtk.java,ShowInfo()3";
		// Reveals the answer text and the explanation picture that Show_timu hid.
		textView_remark.setVisibility(View.VISIBLE);

		AppConfig.errorDetail = "wxtk.java,ShowInfo()4";
		imageView_jx.setVisibility(View.VISIBLE);

		AppConfig.errorDetail = "wxtk.java,ShowInfo()5";
		imageView_jx.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

		AppConfig.errorDetail = "wxtk.java,ShowInfo()6";
		textView_remark.setText(daan_str); // 显示答案

		AppConfig.errorDetail = "wxtk.java,ShowInfo()7";
		// 题目心得

		if (is_dxt_or_dtx == 0) {
			textView_xinde.setText((xinde_str.replace("|", "\n"))); // 显示心得
		} else { // 选择题加上答题情况
			textView_xinde.setText(hdqk(timu_id)
					+ (xinde_str.replace("|", "\n"))); // 显示心得

		}
		AppConfig.errorDetail = "wxtk.java,ShowInfo()8";

	}

	/**
	 * 本小题的答题情况
	 */
	public String hdqk(String timu_id) {
		// Returns "" when the passed id is not numeric or no row exists; the query itself uses the
		// current sub-question id in timu_id_xiao.
		AppConfig.errorDetail = "danxuan.java,hdqk()1";
		String temp = "";

		if (AppLogger.isNumeric(timu_id)) {
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
					zt_wxtk.this, AppConfig.dbName);
			SQLiteDatabase dbrd = db.getReadableDatabase();
			String sql = "";

			sql = " SELECT is_do,do_num,right_num,wrong_num from answer where timu_id = "
					+ timu_id_xiao + " and timu_kind = 3 ";

			Cursor c = dbrd.rawQuery(sql, null);

			if (c.getCount() > 0) { // 里面已经有数据了

				c.moveToFirst();
				// Columns 1 to 3 are do_num, right_num and wrong_num, giving for example "本题做答 3
				// 次,答对 2 次,答错 1 次." followed by a newline.
				temp = temp + "本题做答 " + c.getString(1) + " 次,";
				temp = temp + "答对 " + c.getString(2) + " 次,";
				temp = temp + "答错 " + c.getString(3) + " 次.\n";

			}

			// Close the database
			c.close();
			dbrd.close();
			db.close();
			AppConfig.databaseBusy = 0;

		}
		AppConfig.errorDetail = "danxuan.java,hdqk()2";
		return temp;
	}

	// 显示单选结果
	void showAnswerResult(String key_temp, int key_kind) {

		AppConfig.errorDetail = "wxtk.java,ShowInfo()1";
		// no_daan ends as the highest letter found: for right_daan_full "答案： C " it is 3, so
		// choosing C (key_kind 3) counts as correct.
		int no_daan = 0;
		// 根据答案，标出正确的选项
		if (right_daan_full.indexOf("A") >= 0) {
			radio0.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			no_daan = 1;
		}
		if (right_daan_full.indexOf("B") >= 0) {
			radio1.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			no_daan = 2;
		}
		if (right_daan_full.indexOf("C") >= 0) {
			no_daan = 3;
			radio2.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
		}
		if (right_daan_full.indexOf("D") >= 0) {
			no_daan = 4;
			radio3.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
		}
		// Only a first answer is counted; later taps skip both the counter and the table.
		if (key_kind == no_daan && do_timu_kind == 1) { // 只有第一次作答才计入正确率
			AppConfig.sectionScore10 = AppConfig.sectionScore10 + 1; // 选项正确了，正确数量加一
			daan_zhengque_kind = 1;
		} else {
			if (do_timu_kind == 1) {
				daan_zhengque_kind = 2;
			}
		}
		// The same insert-or-increment on the answer table as in onClick_daan, keyed by the
		// sub-question id.
		if (do_timu_kind == 1) {
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
					zt_wxtk.this, AppConfig.dbName);
			SQLiteDatabase dbrd = db.getReadableDatabase();
			String sql = "";

			sql = " SELECT * from answer where timu_id = " + timu_id_xiao
					+ " and timu_kind = 3 ";
			Cursor c = dbrd.rawQuery(sql, null);
			if (c.getCount() > 0) { // 里面已经有数据了
				if (daan_zhengque_kind == 1) { // 做对
					sql = "update answer set did = 1 ,is_do = " + daan_zhengque_kind +
							",do_num=do_num+1,right_num=right_num+1 " + " where timu_id = " + timu_id_xiao
							+ " and timu_kind = 3 ";
					dbrd.execSQL(sql);
				} else if (daan_zhengque_kind == 2) { // 做错

					sql = "update answer set did = 1 ,is_do = "
							+ daan_zhengque_kind +
							",do_num=do_num+1,wrong_num=wrong_num+1 " + " where timu_id = " + timu_id_xiao
							+ " and timu_kind = 3 ";

					dbrd.execSQL(sql);

				}

			} else { // 第一次插入数据

				if (daan_zhengque_kind == 1) { // 做对
					sql = " insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
							+ daan_zhengque_kind + "," + timu_id_xiao + ",3,1,1,0) ; ";
					dbrd.execSQL(sql);

				} else if (daan_zhengque_kind == 2) { // 做错

					sql = " insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
							+ daan_zhengque_kind + "," + timu_id_xiao + ",3,1,0,1) ; ";
					dbrd.execSQL(sql);

				}

			}
			// Close the database
			dbrd.close();
			c.close();
			db.close();
			AppConfig.databaseBusy = 0;

		}
		do_timu_kind = 0;
		AppConfig.errorDetail = "wxtk.java,ShowInfo()2";
		update_zql();
		AppConfig.errorDetail = "wxtk.java,ShowInfo()3";
		textView_remark.setVisibility(View.VISIBLE);
		AppConfig.errorDetail = "wxtk.java,ShowInfo()4";
		imageView_jx.setVisibility(View.VISIBLE);
		AppConfig.errorDetail = "wxtk.java,ShowInfo()5";
		imageView_jx.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		AppConfig.errorDetail = "wxtk.java,ShowInfo()6";
		textView_remark.setText(daan_str); // 显示答案
		// 题目心得
		AppConfig.errorDetail = "wxtk.java,ShowInfo()7";
		// The statistics include the answer just recorded, because the table is written before
		// hdqk runs.
		textView_xinde.setText(hdqk(timu_id)
				+ (xinde_str.replace("|", "\n"))); // 显示心得
		AppConfig.errorDetail = "wxtk.java,ShowInfo()8";

	}

	/**
	 * Shows sectionScore10 divided by sectionScore9, times 100, with no decimals; when
	 * sectionScore9 is zero it shows 0%. Both counters are static in AppConfig, so they outlive
	 * this activity instance.
	 */
	public void update_zql() {
		AppConfig.errorDetail = "wxtk.java,update_zql()1";
		double percent = 0.00;
		if (AppConfig.sectionScore9 != 0) {
			percent = AppConfig.sectionScore10 / AppConfig.sectionScore9 * 100;
		}

		String percentstr = String.format("%.0f", percent);
		textView_wxtk_zql.setText("小题目（正确率" + percentstr + "%）");
		AppConfig.errorDetail = "wxtk.java,update_zql()2";

	}

	/**
	 * 从本地数据库取出附近题目的内容，缺少的题目再去下载
	 */
	public void onClick_next() {
		AppConfig.errorDetail = "danxuan.java,onClick_next()";
		// All four navigation buttons stay disabled when no Show_timu call follows, as on the
		// download path.
		buttonPrevUp.setEnabled(false);
		buttonNextDown.setEnabled(false);
		buttonPrevUpXiao.setEnabled(false);
		buttonNextDownXiao.setEnabled(false);

		//
		String missing_ids = AppLogger.collectMissingIds(number_now, 3, listitem_timu);
		AppLogger.log(1, getClass().getMethods()[0].getName(),
				"取前3题,取后3题,没有下载数据的timu_id,输出：" + missing_ids);
		// If the 3-entry window around number_now reports any missing id, the window is widened to
		// 6 so one download fetches more passages.
		if (missing_ids != "") {
			missing_ids = AppLogger.collectMissingIds(number_now, 6, listitem_timu);
		}

		AppLogger.log(1, getClass().getMethods()[0].getName(), "取前6题,取后6题,没有下载数据的timu_id,输出："
				+ missing_ids);
		download_timu_id = missing_ids;

		AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 1 ："
				+ download_timu_id);

		// 检测本地数据库，已有内容的题目从待下载列表中删除
		String temp_id[] = download_timu_id.replace("|", "#").split("#");
		for (int i = 0; i < temp_id.length; i++) {
			AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_next(), temp_id[i]："+  temp_id[i]);

			if (AppLogger.isNumeric(temp_id[i])) {
				String html_temp = AppLogger.loadHtml(temp_id[i], " wxtk_sj ",
						this);
				// Stored text longer than 10 characters counts as present.
				if (html_temp.length() > 10) {
					HashMap map;
					// Only the first map with this id and empty html is filled, and the loop then
					// breaks.
					for (int i2 = 0; i2 < listitem_timu.size(); i2++) {
						if (((HashMap) listitem_timu.get(i2)).get("timu_id")
								.equals(temp_id[i])
								&& ((HashMap) listitem_timu.get(i2))
										.get("html").equals("")) {

							// 从数据库中提取
							map = (HashMap) listitem_timu.get(i2);
							map.put("html", html_temp);
							listitem_timu.set(i2, map);
							AppLogger.log(1, getClass().getMethods()[0].getName(),
									" 从数据库中提取 3：" + temp_id[i]);
							download_timu_id = download_timu_id.replace(temp_id[i]
									+ "|", "");
							break;
						}
					}

				} else {

					AppLogger.log(1, getClass().getMethods()[0].getName(), " 数据库中不存在  ："
							+ temp_id[i]);
				}
			}

		}
		AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 2 ："
				+ download_timu_id);
		// Whatever remains still needs downloading; changing 7 to 0 stops the calling navigation
		// method from showing a passage that has no text yet.
		if (download_timu_id.replace("|", "").length() >= 1) { // 还有未下载的题目
			if (line_now == 7) {
				line_now = 0;
			}
			Thread_load_xzt();
		}

		AppConfig.errorDetail = "wxtk.java,onClick_next()2";
	}

	/**
	 * 上一道大题
	 */
	public void onClick_next_up(View v) {
		AppConfig.errorDetail = "danxuan.java,onClick_next_up()";

		// Needs at least two passages; with one or none this button does nothing.
		if (listitem_timu.size() > 1) {
			onClick_next();

			if (line_now != 0 && line_now != 7) {
				number_now = number_now - 1;
				// Stepping back from index 0 wraps to the last passage.
				if (number_now < 0 && listitem_timu.size() > 1) {
					number_now = listitem_timu.size() - 1;

				}

				line_now_xiao = 0;
				scrollView1.scrollTo(0, 0);
				scrollView_timu_xiao.scrollTo(0, 0);
				Show_timu(number_now, line_now_xiao);
			} else if (line_now == 7) { // 不切换题目了
				scrollView1.scrollTo(0, 0);
				scrollView_timu_xiao.scrollTo(0, 0);
				Show_timu(number_now, line_now_xiao);
			}

			AppLogger.log(1, getClass().getMethods()[0].getName(), "输出：" + download_timu_id);
		}

	}

	/**
	 * 下一道大题
	 */
	public void onClick_next_down(View v) {
		AppConfig.errorDetail = "danxuan.java,onClick_next_down()";

		onClick_next();

		// Moves only when line_now is 1; stepping past the last passage wraps to 0, and a line_now
		// of 0 (download pending) shows nothing.
		if (line_now != 0 && line_now != 7) {
			number_now = number_now + 1;
			if (number_now >= listitem_timu.size()) {
				number_now = 0;
			}

			line_now_xiao = 0;
			scrollView1.scrollTo(0, 0);
			scrollView_timu_xiao.scrollTo(0, 0);
			Show_timu(number_now, line_now_xiao);
		} else if (line_now == 7) { // 不切换题目了
			scrollView1.scrollTo(0, 0);
			scrollView_timu_xiao.scrollTo(0, 0);
			Show_timu(number_now, line_now_xiao);
		}

		AppLogger.log(1, getClass().getMethods()[0].getName(), "输出：" + download_timu_id);

	}

	/**
	 * 上一道小题目
	 */
	public void onClick_next_up_xiao(View v) {
		AppConfig.errorDetail = "wxtk.java,onClick_next_up_xiao()";

		// Unlike the passage buttons, this also works while line_now is 7.
		if (line_now != 0) {
			line_now_xiao--;

			if (line_now_xiao < 0) {
				// With 5 sub-questions, stepping back from 0 goes to 4.
				line_now_xiao = line_count_xiao - 1;
			}

			scrollView_timu_xiao.scrollTo(0, 0);
			Show_timu(number_now, line_now_xiao);
		}

	}

	/**
	 * 下一道小题目
	 */
	public void onClick_next_down_xiao(View v) {
		AppConfig.errorDetail = "wxtk.java,onClick_next_down_xiao()";

		if (line_now != 0) {
			// Going past the last sub-question wraps to the first.
			if (line_count_xiao - 1 > line_now_xiao) {
				line_now_xiao++;
				scrollView_timu_xiao.scrollTo(0, 0);
				Show_timu(number_now, line_now_xiao);
			} else {
				line_now_xiao = 0; // 重置小题目，回到第一道题号
				scrollView_timu_xiao.scrollTo(0, 0);
				Show_timu(number_now, line_now_xiao);
			}

		}
		AppLogger.log(1, getClass().getMethods()[0].getName(), "输出：" + download_timu_id);

	}

	/**
	 * 正式开始下载题目
	 */
	public void Thread_load_xzt() {
		AppConfig.errorDetail = "danxuan.java,Thread_load_xzt()";
		// Turns on the title-bar spinner requested in onCreate, then runs LoadQuestionsTask on a
		// new thread with this activity.
		setProgressBarIndeterminateVisibility(true); // 启动显示进度条
		new Thread(new LoadQuestionsTask(this)).start();

	}

	//
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees the event first and normal dispatch still runs, so scrolling and taps
		// keep working.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	// 获取手势
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * 触摸事件
	 */
	class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		/**
		 * 拖动
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return true;

		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true reports the down event as handled when it reaches onTouchEvent.
			return true;
		}

		// 此处真正的实现手势的操作
		@Override
		/**
		 * 向某一方向滑动
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// x holds the vertical distance and y the horizontal one. For a swipe from (500,300)
			// to (200,320), y = 300 > x = 20, so "右向左" is posted if 300 exceeds dpPadding.
			float x = Math.abs(e1.getY() - e2.getY());
			float y = Math.abs(e1.getX() - e2.getX());

			// All four directions post what = 5 with the direction text as obj; a swipe that is
			// too short or exactly diagonal returns false.
			if (e1.getX() > e2.getX() && y > x && y > AppConfig.dpPadding) {// e1 为开始滑动的event, e2 为最后离开的event
				AppLogger.log(1, getClass().getMethods()[0].getName(), "右向左");
				Message msg = new Message();
				msg.obj = "右向左";
				msg.what = 5;

				handler.sendMessage(msg);// 通过发送到handler来处理

			} else if (e1.getX() < e2.getX() && y > x && y > AppConfig.dpPadding) { //
				AppLogger.log(1, getClass().getMethods()[0].getName(), "左向右");
				Message msg = new Message();
				msg.obj = "左向右";
				msg.what = 5;

				handler.sendMessage(msg);// 通过发送到handler来处理

			} else if (e1.getY() < e2.getY() && y < x && x > AppConfig.dpPadding) { //
				AppLogger.log(1, getClass().getMethods()[0].getName(), "上向下");

				Message msg = new Message();
				msg.obj = "上向下";
				msg.what = 5;

				handler.sendMessage(msg);// 通过发送到handler来处理
			} else if (e1.getY() > e2.getY() && y < x && x > AppConfig.dpPadding) { //
				AppLogger.log(1, getClass().getMethods()[0].getName(), "下向上");
				Message msg = new Message();
				msg.obj = "下向上";
				msg.what = 5;

				handler.sendMessage(msg);// 通过发送到handler来处理
			} else {
				return false;
			}

			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// A long press is posted as what = 6.
			Message msg = new Message();
			msg.obj = "onLongPress";
			msg.what = 6;

			handler.sendMessage(msg);// 通过发送到handler来处理
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

	}

	/*********************************** 菜单 *************************************/

	// 菜单布局方法
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 2 to 7 match the cases in onOptionsItemSelected; the third argument sets the
		// display order.
		menu.add(0, 2, 1, "发表本题心得").setIcon(android.R.drawable.ic_menu_send);

		if (while_kind_number == 0) {
			menu.add(0, 3, 6, "返回章节目录")
					.setIcon(android.R.drawable.ic_menu_revert);
		} else if (while_kind_number == 1) {
			menu.add(0, 3, 6, "返回错题目录").setIcon(
					android.R.drawable.ic_menu_revert);
		} else if (while_kind_number == 2) {
			menu.add(0, 3, 6, "返回收藏目录")
					.setIcon(android.R.drawable.ic_menu_revert);
		} else if (while_kind_number == 3) {
			menu.add(0, 3, 6, "返回查找结果").setIcon(
					android.R.drawable.ic_menu_revert);
		}

		menu.add(0, 4, 3, "纠错").setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, 5, 5, "返回主菜单").setIcon(
				android.R.drawable.ic_menu_myplaces);
		if (while_kind_number == 2) { //
			menu.add(0, 6, 2, "收藏").setIcon(
					android.R.drawable.btn_star_big_on);
		} else {
			menu.add(0, 6, 2, "收藏").setIcon(
					android.R.drawable.btn_star_big_on);
		}
		menu.add(0, 7, 4, "清空正确率").setIcon(
				android.R.drawable.ic_menu_delete);

		return true;
	}

	// 菜单选择事件
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			load_xinde_ly("做题心得");
			break;
		// The back item (id 3) returns to the list the screen was opened from, as chosen in exit5.
		case 3:
			exit5();
			break;
		case 4:
			load_xinde_ly("题目纠错描述");
			break;
		case 5:
			// Closes the screen, then switches MainActivity's tab host to the home tab.
			finish();
			MainActivity.tabHost.setCurrentTabByTag("首页");
			break;
		case 6:
			onClick_sc(null);
			break;
		case 7:
			// Resets the shared score counters and redraws the rate at once.
			AppLogger.showToast("清空正确率", Toast.LENGTH_SHORT, this);
			AppConfig.resetSectionScores();
			update_zql();

			break;
		default:
			break;

		}
		// Returns false after every item.
		return false;
	}

	/**
	 * 查询题目是否已被收藏
	 */
	public boolean is_shouchang(String id, String timu_kind) {
		// Returns false for a non-numeric id without opening the database; otherwise true exactly
		// when a matching shouchang row exists.
		boolean is_sc = true;
		boolean result = false;
		if (AppLogger.isNumeric(id)) {
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
					zt_wxtk.this, AppConfig.dbName);
			SQLiteDatabase dbrd = db.getReadableDatabase();
			String sql = " SELECT * from shouchang where timu_id = " + id
					+ " and timu_kind =  " + timu_kind;
			Cursor c = dbrd.rawQuery(sql, null);
			if (c.getCount() > 0) {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "已收藏");
			} else {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "未收藏");
				is_sc = false;
			}
			c.close();
			// Close the database
			dbrd.close();
			db.close();
			AppConfig.databaseBusy = 0;
			result = is_sc;
		}
		return result;
	}

	//
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	public void onOptionsMenuClosed(Menu menu) {

	}

	// 用户按下BACK操作后的事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returner = true;
		// The back key is consumed and opens the menu dialog instead of closing the screen; any
		// other key gets default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AppLogger.showMenuDialog(this, is_sc_now, "完形填空题", while_kind_number);
			AppLogger.log(1, getClass().getMethods()[0].getName(), "退出完形填空");

		} else {
			returner = super.onKeyDown(keyCode, event);
		}
		return returner;
	}

	// 增加对手机设置方向改变的事件侦察
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else {
			int screenOrientation = getResources().getConfiguration().orientation;

		}
	}

	/**
	 * 更换日夜间显示
	 */
	public void change_ld(int ld) {

		AppLogger.log(1, getClass().getMethods()[0].getName(), "change_ld："
				+ ld + " , all_static.button_tmd:"
				+ AppConfig.maxAlpha);
		// Resets the navigation buttons' background alpha to maxAlpha, applies brightness ld, then
		// reapplies the theme, which may set new drawables.
		buttonNextDown.getBackground().setAlpha(AppConfig.maxAlpha);
		buttonNextDown.invalidate();
		buttonPrevUp.getBackground().setAlpha(AppConfig.maxAlpha);
		buttonPrevUp.invalidate();
		buttonNextDownXiao.getBackground().setAlpha(AppConfig.maxAlpha);
		buttonNextDownXiao.invalidate();
		buttonPrevUpXiao.getBackground().setAlpha(AppConfig.maxAlpha);
		buttonPrevUpXiao.invalidate();

		AppLogger.applyBrightness(this, ld);
		apply_theme();

	}

	//
	public void onClick_setting(View v) {
		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_setting");
		AppLogger.openSettings(zt_wxtk.this);
	}

	public void onClick_back(View v) {

		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_back");
		exit5();
	}

	/**
	 * 发表讨论
	 */
	public void openCommentDialog() {
		// Opens the same dialog as load_xinde_ly but adds no extras.
		AppConfig.errorDetail = "mainlist.java,ld(1)";
		Intent intent = new Intent();

		intent.setClass(zt_wxtk.this, zt_pinglun_dialog.class);

		startActivity(intent);

		AppConfig.errorDetail = "mainlist.java,ld(0)";

	}

	/**
	 * 注册广播接收
	 */
	public void onResume() {
		super.onResume();
		// Listens for "change_ld" and "dialog_command" through mReceiver.
		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("change_ld"); // 更换日夜间显示
		ifilter.addAction("dialog_command"); // dialog窗口传过来的命令信息
		if (!receiverRegistered) {
			registerReceiver(mReceiver, ifilter);
			receiverRegistered = true;
		}
		AppLogger.log(1, getClass().getMethods()[0].getName(),
				"注册广播 change_ld , dialog_command");

	}

	/**
	 * 题目收藏、取消收藏
	 */
	public void onClick_sc(View v) {
		// Acts only on a numeric passage id. An existing saved row is deleted, otherwise one is
		// inserted; each outcome shows a toast and sets the star.
		if (AppLogger.isNumeric(timu_id)) {

			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper db = new QuestionDatabase.QuestionDbHelper(
					zt_wxtk.this, AppConfig.dbName);
			SQLiteDatabase dbrd = db.getReadableDatabase();
			String sql = "";

			sql = " SELECT * from shouchang where timu_id = " + timu_id
					+ " and timu_kind = 3 ";
			Cursor c = dbrd.rawQuery(sql, null);
			if (c.getCount() > 0) { // 已收藏，则删除
				sql = " delete from  shouchang where timu_id = " + timu_id
						+ " and timu_kind = 3 ";
				dbrd.execSQL(sql);
				AppLogger.showToast("删除收藏成功", Toast.LENGTH_SHORT, this);
				Button_sc.setBackgroundResource(R.drawable.sc0);
				is_sc_now = false;
			} else if (c.getCount() <= 0) {
				sql = " insert into shouchang (timu_id , timu_kind ) values ("
						+ timu_id + ",3) ; ";
				dbrd.execSQL(sql);
				AppLogger.showToast("收藏成功", Toast.LENGTH_SHORT, this);
				Button_sc.setBackgroundResource(R.drawable.sc1);
				is_sc_now = true;
			} else if (c.getCount() > 0) { // 里面已经有数据了
				is_sc_now = true;
				Button_sc.setBackgroundResource(R.drawable.sc1);
				AppLogger.showToast("此题已收藏", Toast.LENGTH_SHORT, this);
			}
			c.close();

			// Close the database
			dbrd.close();
			db.close();
			AppConfig.databaseBusy = 0;

			// apply_theme resets the title-button alphas, and the star's alpha is then set again
			// after its drawable swap.
			apply_theme();
			int alpha_sc = 255;
			if (AppConfig.nightMode) {
				alpha_sc = 100;
			}
			Button_sc.getBackground().setAlpha(alpha_sc);
			Button_sc.invalidate();

		}

	}

	/**
	 * 退出，从哪个页面进来就返回到哪个页面去
	 */
	public void exit5() {

		// Finishes first, then selects the tab for the mode. Modes 1 and 2 also broadcast
		// "shuaxin" before switching; mode 3 only finishes.
		finish();
		if (while_kind_number == 0) {
			MainActivity.tabHost.setCurrentTabByTag("章节练习");
		} else if (while_kind_number == 1) {
			AppLogger.log(1, getClass().getMethods()[0].getName(),
					"发送刷新错误列表广播命令 ： shuaxin ");

			Intent i = new Intent();
			i.setAction("shuaxin");
			sendBroadcast(i); // 发送广播要求刷新 错误列表
			MainActivity.tabHost.setCurrentTabByTag("错题重做");
		} else if (while_kind_number == 2) {
			AppLogger.log(1, getClass().getMethods()[0].getName(),
					"发送刷收藏误列表广播命令 ： shuaxin ");
			Intent i = new Intent();
			i.setAction("shuaxin");
			sendBroadcast(i); // 发送广播要求刷新 收藏列表
			MainActivity.tabHost.setCurrentTabByTag("收藏夹");
		}

	}

	// 内部计时器，到时后恢复选项和翻页按钮
	class MyCount extends CountDownTimer {
		/**
		 * Created with 500 ms for both the total and the interval in Show_timu, so it runs once.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() { // 倒计时完成
			// 恢复按钮点击
			radio0.setEnabled(true);
			radio1.setEnabled(true);
			radio2.setEnabled(true);
			radio3.setEnabled(true);

			buttonPrevUp.setEnabled(true);
			buttonNextDown.setEnabled(true);
			buttonPrevUpXiao.setEnabled(true);
			buttonNextDownXiao.setEnabled(true);

		}

		@Override
		public void onTick(long millisUntilFinished) { // 每隔countDownInterval时间调用该方法

		}

	}

}
