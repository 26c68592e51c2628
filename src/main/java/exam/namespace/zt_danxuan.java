/*
 * Runs a single-choice quiz screen over a local SQLite question bank, in one of four modes read
 * from the launching intent: normal, wrong answers, favourites or search. load_xzt fills
 * listitem_timu with one map per question but leaves each "html" empty. Navigation through
 * buttons, or flings that post messages to handler, goes through onClick_next. It copies cached
 * html into the entries near index k and starts a background load for the rest, then Show_timu
 * parses the current entry into stem, options, answer and notes. Checking an option calls
 * ShowInfo, which grades the first choice, writes it to the answer table and reveals the
 * explanation. Navigation is gated by open_temp_state and by a 500 ms timer, and the accuracy
 * counters are static fields in AppConfig.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import gajczs.kaoshi.namespace.R;
import common.AppConfig;
import common.AppLogger;
import common.QuestionDatabase.QuestionDbHelper;
import common.ErrorReporter;
import common.ExitApplication;

public class zt_danxuan extends Activity {
	/**
	 * Rebuilt on every Show_timu; its onFinish re-enables the options and the navigation buttons,
	 * which stay disabled until then.
	 */
	private CountdownHelper jishi;// 计时器
	RadioButton radio0;// 选项A
	RadioButton radio1;// 选项B
	RadioButton radio2;// 选项C
	RadioButton radio3;// 选项D
	private TextView textview_title;// 标题
	TextView textView_danxuan_lanmu;
	private TextView textView_danxuan_timu;// 题目主干
	/**
	 * Receives gesture messages from GestureListener (what 5 for a fling, what 6 for a long press)
	 * and is handed to every image download started in Show_timu.
	 */
	public Handler handler = new SingleChoiceHandler(this);// 事件处理程序
	private LinearLayout LinearLayout_danxuan_all;// 整个布局
	TextView textView_remark;// 答案
	private TextView textView_xinde;// 心得
	Button button_next_up;// 上一题
	Button button_next_down;// 下一题
	private Button button_sc;// 收藏按钮
	/**
	 * Refreshed from the shouchang table on each Show_timu, flipped by onClick_sc, and passed to
	 * AppLogger.handleBackKey when the back key is pressed.
	 */
	boolean b_sc = false;// 此题收藏状态
	private ScrollView scrollView_duanxuan;
	View.OnTouchListener onTouchListener;
	private GestureDetector gestureDetector; // 定义手势检测器实例
	private ImageView imageViewA;
	private ImageView imageViewB;
	private ImageView imageViewC;
	private ImageView imageViewD;
	private ImageView imageView_jx;// 解析图片

	private RadioGroup RadioGroup1;
	String lanmu_quanming_str = "";// 栏目全路径
	private String dap1_str = "";// 答案

	private String xinde_str = "";// 心得

	String timu_id_str = "";// 题目id
	/**
	 * Holds only the correct letters, e.g. "答案： B ", copied before the explanation is appended to
	 * dap1_str; ShowInfo scans it for A–D.
	 */
	String dap_f = "";// 正确选项

	private String lanmu_id = "";// 栏目id
	/**
	 * '|'-separated timu_ids near k whose html is not yet in listitem_timu; onClick_next removes
	 * each id it finds locally, and anything left over starts a download.
	 */
	String down_timu_id_str_f = "";// 要下载的id
	/**
	 * In search mode, this question is sorted to the front of the list; the default "0" only
	 * matters outside search mode, where it is not bound.
	 */
	private String find_id = "0";// 查找ID
	/**
	 * Built in onCreate as an OR chain of timu_id tests and spliced into the load_xzt query in
	 * search mode.
	 */
	private String find_id_str = "";// 查找结果的timu_id条件
	String tishi_str = "";
	/**
	 * Written by ShowInfo only while dap_kind is 1, so it keeps the previous result until the next
	 * first answer.
	 */
	private int w_r_kind = 0;// 答案状态，未答0，对1，错2
	/**
	 * Show_timu resets it to 1 and ShowInfo clears it to 0, so only the first option picked after
	 * a question is displayed is graded and stored.
	 */
	private int dap_kind = 0;// 当前题未作答1,已作答0
	int huida_kind = 0;// 普通0, 错题1, 收藏2, 查找3
	/**
	 * Navigation moves k only when this is neither 0 nor 7. At 7 it shows the current k without
	 * moving, and at 0 it does nothing while a download is pending. Show_timu sets it to 1.
	 */
	int open_temp_state = 0;// 初始7, 显示题目1, 等待下载0
	private int reg_all_num = 0;// 本章总题数
	/**
	 * Index of the shown question. load_xzt may advance it past questions already answered, and
	 * navigation wraps it at both ends.
	 */
	private int k = 0;// 当前题目下标
	private int now_all_num = 0;// 当前可做的题数
	/**
	 * Each element is a HashMap with keys xuhao, dengji, timu_id, lanmu_id, lanmu_full_id,
	 * lanmu_full_name, html, did, youtu and youtu_jx. html starts empty and is filled by
	 * onClick_next.
	 */
	ArrayList listitem_timu = new ArrayList();// 题目列表

	/**
	 * Reads the mode and column from the intent, wires the views, loads the question list and
	 * shows the first question if any is available. The progress feature must be requested before
	 * setContentView, otherwise Android throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加Activity到容器中
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "zt_danxuan.java";
		// 7 marks start-up, so the onClick_next_down call below displays question k instead of
		// advancing past it.
		open_temp_state = 7;
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 设置弹出等待框
		setContentView(R.layout.zt_danxuan);
		setProgressBarIndeterminateVisibility(false);// 将等待条还原,不可见

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"12");
		// 标题
		textview_title = (TextView) findViewById(R.id.textview_title);
		// 设置屏幕亮度
		AppLogger.applyBrightness(this, AppConfig.dimAlpha);
		// cacheMode 0 follows the sensor, 1 forces landscape and 2 forces portrait; any other
		// value keeps the manifest orientation.
		if (AppConfig.cacheMode == 0) {
			// 跟随传感器方向
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else if (AppConfig.cacheMode == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		} else if (AppConfig.cacheMode == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		}
		scrollView_duanxuan = (ScrollView) findViewById(R.id.scrollView_duanxuan);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"2");
		// 声明手势检测器
		this.gestureDetector = new GestureDetector(this, new GestureListener());// 建手势检测器
		RadioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		// Options stay disabled until a question is shown and its timer fires, so no answer can be
		// recorded against an empty screen.
		radio0.setEnabled(false);
		radio1.setEnabled(false);
		radio2.setEnabled(false);
		radio3.setEnabled(false);
		RadioGroup1.clearCheck();
		button_next_down = (Button) findViewById(R.id.button_next_down);// 下一题
		button_next_up = (Button) findViewById(R.id.button_next_up);// 上一题
		button_sc = (Button) findViewById(R.id.button_sc);
		textView_danxuan_lanmu = (TextView) findViewById(R.id.textView_danxuan_lanmu);
		textView_danxuan_timu = (TextView) findViewById(R.id.textView_danxuan_timu);
		textView_remark = (TextView) findViewById(R.id.textView_remark);
		textView_xinde = (TextView) findViewById(R.id.textView_xinde);
		LinearLayout_danxuan_all = (LinearLayout) findViewById(R.id.LinearLayout_danxuan_all);

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"1");

		// 栏目范围
		Intent intent = this.getIntent();// 获取已有的intent对象
		// The lanmu_id and cuoti extras are required, and cuoti must parse as the mode number 0–3;
		// a missing extra gives null here, and toString then throws.
		lanmu_id = intent.getCharSequenceExtra("lanmu_id").toString();
		huida_kind = Integer.parseInt(intent.getCharSequenceExtra("cuoti")
				.toString());
		down_timu_id_str_f = "";
		// Only numeric pieces survive. For example, "12,ab,34" becomes "  [timu_id] = 12 or
		// [timu_id] = 34 or  1 = 2 ". The closing 1 = 2 keeps the OR chain valid SQL, and it
		// matches nothing when no id was numeric.
		if (huida_kind == 3) {
			// 查找
			find_id = intent.getCharSequenceExtra("find_id").toString();// 查找id
			find_id_str = intent.getCharSequenceExtra("timu_id").toString();// 查找结果id
			String[] temp_num = find_id_str.split(",");// 以逗号分隔
			find_id_str = "";
			for (int i = 0; i < temp_num.length; i++) {
				if (AppLogger.isNumeric(temp_num[i])) {
					find_id_str += "  [timu_id] = " + temp_num[i] + " or ";
				}
			}
			find_id_str += " 1 = 2 ";
		}
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"find_id_str ：" + find_id_str);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"huida_kind ：" + huida_kind);
		if (huida_kind == 1) {
			textview_title.setText("金牌题库  -  单选题(错题)");
			setTitle("金牌题库  -  单选题(错题)");
		} else if (huida_kind == 2) {
			textview_title.setText("金牌题库  -  单选题(收藏)");
			setTitle("金牌题库  -  单选题(收藏)");
		} else if (huida_kind == 3) {
			textview_title.setText("金牌题库  -  单选题(查找)");
			setTitle("金牌题库  -  单选题(查找)");
		} else {
			textview_title.setText("金牌题库  -  单选题");
			setTitle("金牌题库  -  单选题");

		}

		// 选项A的点击
		radio0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});
		// 用户选择完毕后进行判断
		RadioGroup1
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {// 添加按键监听
					// Maps radio0–radio3 to answers 1–4. RadioGroup.clearCheck in Show_timu also
					// fires this with id -1, which matches no branch, so clearing never grades.
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// radio0-3对应ABCD,即1-4
						if (checkedId == R.id.radio0) {
							ShowInfo(timu_id_str, 1);
						} else if (checkedId == R.id.radio1) {
							ShowInfo(timu_id_str, 2);
						} else if (checkedId == R.id.radio2) {
							ShowInfo(timu_id_str, 3);
						} else if (checkedId == R.id.radio3) {
							ShowInfo(timu_id_str, 4);
						}
					}
				});
		AppLogger.prepareTable(" xzt_sj ", 10, zt_danxuan.this);

		// TestPaperIdStr is the dengji upper bound. At this point open_temp_state is still 7, so
		// the call shows the entry at k, which is the first unanswered question in normal mode,
		// unless its html must be downloaded first.
		load_xzt("" + AppConfig.questionsPerPage);// 加载可做的
		if (listitem_timu.size() > 0) {
			onClick_next_down(null);
		}

		Thread thread_load_xzt = new Thread(new TransparencyTask(handler));
		thread_load_xzt.start();

		applyTheme();
	}

	/**
	 * Night mode dims the title buttons and the favourite icon to alpha 100 (255 otherwise) and
	 * swaps to the night drawables. The text and background colours come from AppConfig strings,
	 * which Color.parseColor must accept.
	 */
	public void applyTheme() {
		// 夜间模式
		if (AppConfig.nightMode) {
			// 夜间模式按键
			View temp_b = this.findViewById(R.id.button_back);
			temp_b.getBackground().setAlpha(100);
			temp_b.invalidate();
			this.findViewById(R.id.button_setting).getBackground().setAlpha(100);
			temp_b.invalidate();
			textview_title.setTextColor(Color.parseColor("#666666"));
			findViewById(R.id.RelativeLayout_title1).setBackgroundResource(
					R.drawable.title_bg_night);
			radio0.setButtonDrawable(R.drawable.radiobutton_night);
			radio1.setButtonDrawable(R.drawable.radiobutton_night);
			radio2.setButtonDrawable(R.drawable.radiobutton_night);
			radio3.setButtonDrawable(R.drawable.radiobutton_night);
			button_sc.getBackground().setAlpha(100);
			temp_b.invalidate();
			button_next_up.setBackgroundResource(R.drawable.button_night);
			button_next_down.setBackgroundResource(R.drawable.button_night);
			button_next_up.setTextColor(Color.parseColor("#666666"));
			button_next_down.setTextColor(Color.parseColor("#666666"));

		} else {
			// 非夜间模式按键
			View temp_b = this.findViewById(R.id.button_back);
			temp_b.getBackground().setAlpha(255);
			temp_b.invalidate();
			this.findViewById(R.id.button_setting).getBackground().setAlpha(255);
			temp_b.invalidate();
			textview_title.setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.RelativeLayout_title1).setBackgroundResource(
					R.drawable.mmtitle_bg_alpha);
			radio0.setButtonDrawable(R.drawable.radiobutton);
			radio1.setButtonDrawable(R.drawable.radiobutton);
			radio2.setButtonDrawable(R.drawable.radiobutton);
			radio3.setButtonDrawable(R.drawable.radiobutton);
			button_sc.getBackground().setAlpha(255);
			temp_b.invalidate();
			button_next_up.setBackgroundResource(R.drawable.button_blue_1);
			button_next_down.setBackgroundResource(R.drawable.button_blue_1);
			button_next_up.setTextColor(Color.parseColor("#ffffff"));
			button_next_down.setTextColor(Color.parseColor("#ffffff"));
		}
		textView_danxuan_lanmu.setTextColor(Color
				.parseColor(AppConfig.panelColor));
		LinearLayout_danxuan_all.setBackgroundColor(Color
				.parseColor(AppConfig.buttonBgColor));
		textView_danxuan_timu.setTextColor(Color
				.parseColor(AppConfig.backgroundColor));
		textView_remark.setTextColor(Color
				.parseColor(AppConfig.backgroundColor));
		textView_xinde.setTextColor(Color
				.parseColor(AppConfig.tabTextColor));
	}

	// 执行读取数据
	public void load_xzt(String dengji_str) {
		// dengji_str is concatenated into the query as the level bound, while lanmu_id and find_id
		// are bound as parameters. The results are appended to listitem_timu, and now_all_num and
		// reg_all_num are set from them.
		AppConfig.errorDetail = "danxuan.java,load_xzt(1)";
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取等级内  可以做的单选题列表");
		// 可以做的列表,并创建listitem_timu
		AppLogger.prepareDatabase();
		QuestionDbHelper dbHelper = new QuestionDbHelper(zt_danxuan.this,
				AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = "";
		sql += "  SELECT xzt_answer.[xuhao], xzt_answer.[dengji], xzt_answer.[timu_id], xzt_answer.[lanmu_id] , lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] , xzt_answer.[did] ,xzt_answer.[youtu] ,xzt_answer.[youtu_jx] ";
		sql += "  FROM xzt_answer LEFT OUTER JOIN ";
		sql += "  lanmu ON xzt_answer.[lanmu_id] = lanmu.[lanmu_id] ";
		sql += "  where xzt_answer.[dengji] <= " + dengji_str
				+ " and xzt_answer.[duoxuan] = 0 and lanmu.[lanmu_full_id] like '%|' || ? || '|%' ";
		// Wrong-answer mode keeps questions whose answer row has is_do = 2, which ShowInfo writes
		// for a wrong first answer. Favourite mode keeps rows in shouchang.
		if (huida_kind == 1) {
			// 已做错题列表
			sql += "  and xzt_answer.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 0 )  ";
		} else if (huida_kind == 2) {
			// 收藏列表
			sql += "  and xzt_answer.[timu_id] in ( select timu_id from shouchang where timu_kind = 0 )  ";
		} else if (huida_kind == 3) {
			// 查找结果
			sql += "  and ( " + find_id_str + " )  ";
		}

		String[] sql_args;
		if (huida_kind != 3) {
			// Sorting by did desc puts answered questions (did 1) first. That is what lets the
			// counting of k below land on the first unanswered one.
			sql += "  order by [did] desc , [xuhao] asc ; ";
			sql_args = new String[] { lanmu_id };
		} else {
			// 查找结果排序,查找的题排在最前
			sql += " order by case when [timu_id] = ? then 0 else 1 end ;";
			sql_args = new String[] { lanmu_id, find_id };
		}

		AppConfig.errorDetail = "danxuan.java,load_xzt(2)";
		Cursor cursor = db.rawQuery(sql, sql_args);
		while (cursor.moveToNext()) {
			HashMap map = new HashMap();
			map.put("xuhao", cursor.getString(0));
			map.put("dengji", cursor.getString(1));
			map.put("timu_id", cursor.getString(2));
			map.put("lanmu_id", cursor.getString(3));
			map.put("lanmu_full_id", cursor.getString(4));// 栏目全路径
			map.put("lanmu_full_name", cursor.getString(5));
			map.put("html", "");
			// The "" + prefix turns a NULL column into the text "null", so these three keys never
			// hold null.
			map.put("did", "" + cursor.getString(6));
			map.put("youtu", "" + cursor.getString(7));//题目图片
			map.put("youtu_jx", "" + cursor.getString(8));//解析图片
			listitem_timu.add(map);
			// Only in normal mode, k counts the answered rows at the head of the list. With 3 of
			// 10 answered, k ends at 3, the first unanswered question. If every row is answered, k
			// reaches the row count and wraps to 0.
			if (map.get("did").toString().equals("1") && huida_kind == 0) {
				k++;//如果该题已做,跳过去
				if (k >= cursor.getCount()) {
					k = 0;
				}
			}
		}
		cursor.close();
		// 总数
		now_all_num = listitem_timu.size();
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"now_all_num "+now_all_num);
		// 本章总题数
		if (dengji_str.length() < 3) {
			// 获取总数
			sql = "";
			sql += "  SELECT count(*) from xzt_lanmu where [duoxuan] = 0 and [lanmu_full_id] like '%' || ? || '%' ;";
			cursor = db.rawQuery(sql, new String[] { "|" + lanmu_id + "|" });
			cursor.moveToFirst();
			reg_all_num = cursor.getInt(0);
			cursor.close();
		} else {
			// 本章总题数
			reg_all_num = now_all_num;
		}
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"reg_all_num "+reg_all_num);

		db.close();
		dbHelper.close();
		AppConfig.databaseBusy = 0;
		AppConfig.errorDetail = "danxuan.java,load_xzt(3)";
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"读取完成 listitem_timu "+listitem_timu.size());
		AppConfig.errorDetail = "danxuan.java,load_xzt(0)";
	}

	// ==========按照index显示题目
	final void Show_timu() {
		// Parses the html of entry k. Fields are split by "□": [1] is the stem, [2] the
		// explanation, [5] the notes and [6] the options. Options are split by "◆", and each
		// option is split by "◇" into text, a flag containing "true" when correct, and an image id
		// where "0" means none. A and B are required and C and D are optional. Any missing piece,
		// including html still empty, throws and falls into the catch.
		scrollView_duanxuan.scrollTo(0, 0);// 滚动条回到顶部
		AppConfig.errorDetail = "danxuan.java,Show_timu(1)";
		open_temp_state = 1;// 当前题目状态
		// 单选题库
		RadioGroup1.clearCheck();
		Button button = (Button) findViewById(R.id.button_next_up);// 上一题
		Button button_down = (Button) findViewById(R.id.button_next_down);// 下一题
		button.setEnabled(false);
		button_down.setEnabled(false);
		// 清空答案信息
		dap1_str = "";
		dap_f = "";
		dap_kind=1;//当前状态"答题未做"
		try {
			timu_id_str = ((HashMap) listitem_timu.get(k)).get("timu_id")
					.toString();
			lanmu_quanming_str = ((HashMap) listitem_timu.get(k)).get(
					"lanmu_full_name").toString();// 栏目全路径
			String show_timu_str = ((HashMap) listitem_timu.get(k)).get("html")
					.toString();// 显示的内容
			String youtu_str =((HashMap) listitem_timu.get(k)).get("youtu").toString();//题目图片
			String youtu_jx_str =((HashMap) listitem_timu.get(k)).get("youtu_jx").toString();//解析图片
			//取题目数据
			String[] sortString = show_timu_str.split("□");
			String temp_str = "";
			// Normal mode shows visible and registered counts, e.g. 40 and 120 give "
			// (可见40题,注册可见120题)". When the two are equal, as always in the other modes, it shows "
			// (共40题)".
			if (huida_kind == 0) {
				// 可见n题/注册可见n题
				temp_str += " (可见" + now_all_num + "题,注册可见" + reg_all_num + "题)";
				if (now_all_num == reg_all_num) {
					temp_str = " (共" + now_all_num + "题)";
				}
			} else {
				// 共n题
				temp_str = " (共" + now_all_num + "题)";
			}
			textView_danxuan_lanmu.setText(lanmu_quanming_str + tishi_str
					+ temp_str);
			textView_danxuan_timu.setText((k + 1) + "、"
					+ sortString[1].toString());
			String[] sortString11 = sortString[6].toString().split("◆");//
			textView_remark.setText("");
			// The answer stays hidden until ShowInfo makes it visible.
			textView_remark.setVisibility(View.INVISIBLE);
			textView_xinde.setText("");
			String[] sortString12;
			// Every option whose flag contains "true" appends its letter. For example, if B is
			// correct, dap_f becomes "答案： B " and dap1_str becomes "答案： B ; \n" plus the
			// explanation.
			dap1_str = "答案：";// 出4个答案
			sortString12 = sortString11[0].toString().split("◇");//
			String imgurl_dan_a = sortString12[0].toString();
			String tukuId_a = sortString12[2].toString();//图片id
			radio0.setText("A、" + imgurl_dan_a);
			if (sortString12[1].toString().toLowerCase()
					.indexOf("true") >= 0) {
				dap1_str += " A ";
			}
			AppConfig.errorDetail = "danxuan.java,Show_timu(2)";
			sortString12 = sortString11[1].toString().split("◇");//
			String imgurl_dan_b = sortString12[0].toString();
			String tukuId_b = sortString12[2].toString();//图片id
			radio1.setText("B、" + imgurl_dan_b);
			if (sortString12[1].toString().toLowerCase()
					.indexOf("true") >= 0) {
				dap1_str += " B ";
			}
			String tukuId_c="0";
			if (sortString11.length > 2) {
				sortString12 = sortString11[2].toString().split("◇");//
				String imgurl_dan_c = sortString12[0].toString();
				tukuId_c = sortString12[2].toString();//图片id
				radio2.setText("C、" + imgurl_dan_c);
				if (sortString12[1].toString().toLowerCase()
						.indexOf("true") >= 0) {
					dap1_str += " C ";
				}
				radio2.setVisibility(View.VISIBLE);
				radio2.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			} else {
				// 设置不可见
				radio2.setVisibility(View.INVISIBLE);
				radio2.getLayoutParams().height = 0;
			}
			String tukuId_d = "0";
			if (sortString11.length > 3) {
				sortString12 = sortString11[3].toString().split("◇");//
				String imgurl_dan_d = sortString12[0].toString();
				tukuId_d = sortString12[2].toString();//图片id
				radio3.setText("D、" + imgurl_dan_d);
				if (sortString12[1].toString().toLowerCase()
						.indexOf("true") >= 0) {
					dap1_str += " D ";
				}
				radio3.setVisibility(View.VISIBLE);
				radio3.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			} else {
				// 设置不可见
				radio3.setVisibility(View.INVISIBLE);
				radio3.getLayoutParams().height = 0;
			}
			dap_f = dap1_str;
			dap1_str += "; \n" + sortString[2].toString();
			AppConfig.errorDetail = "danxuan.java,Show_timu(3)";
			radio0.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio1.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio2.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio3.setTextColor(Color.parseColor(AppConfig.dividerColor));
			// 心得
			xinde_str = sortString[5].toString();
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"xinde" + xinde_str);
			
			// When enabledFlag is 0, everything from the last "箴言:" onward is dropped. A match at
			// index 0 is left in place, since the test needs an index above 0.
			if(AppConfig.enabledFlag== 0 ){
				// 去掉箴言部分
				int temp_index = xinde_str.lastIndexOf("箴言:");
				if (temp_index > 0) {
					xinde_str = xinde_str.substring(0, temp_index);
					AppLogger.log(1,this.getClass().getMethods()[0].getName(),
							"xinde" + xinde_str);
				}
			}

			AppConfig.errorDetail = "danxuan.java,Show_timu(4)";
			// The rate is refreshed before sectionScore1 counts this question. For example, with 2
			// right out of 3 shown, it reads 67%, and then the denominator becomes 4.
			updateAccuracy();// 更新正确率
			AppConfig.sectionScore1++;// 题目总数
			AppConfig.errorDetail = "danxuan.java,Show_timu(5)";
			// 0.5秒后选项和按钮才可用
			jishi = new CountdownHelper(500, 500);
			jishi.start();
			radio0.setEnabled(false);
			radio1.setEnabled(false);
			radio2.setEnabled(false);
			radio3.setEnabled(false);
			button.setEnabled(false);
			button_down.setEnabled(false);
			imageView_jx = (ImageView) findViewById(R.id.imageView_jx);
			//题目图片
			ErrorReporter.startDownload(youtu_str,"1", timu_id_str,
					R.id.imageView1, zt_danxuan.this,handler);
			//解析图片
			ErrorReporter.startDownload(youtu_jx_str,"11", timu_id_str,
					R.id.imageView_jx, zt_danxuan.this,handler);
			// The explanation image is collapsed until an answer is given; ShowInfo restores its
			// visibility and height.
			imageView_jx.setVisibility(View.INVISIBLE);
			imageView_jx.getLayoutParams().height = 0;
			
			imageViewA = (ImageView) findViewById(R.id.imageView_a);
			// With no option image, the view is emptied so the previous question's picture does
			// not stay on screen.
			if (!tukuId_a.equals("0")) {
				ErrorReporter.startDownload("1", "2", tukuId_a,
						R.id.imageView_a, zt_danxuan.this,handler);
			} else {
				imageViewA.setImageBitmap(null);
			}
			imageViewB = (ImageView) findViewById(R.id.imageView_b);
			if (!tukuId_b.equals("0")) {
				ErrorReporter.startDownload("1", "2", tukuId_b,
						R.id.imageView_b, zt_danxuan.this,handler);
			} else {
				imageViewB.setImageBitmap(null);
			}
			imageViewC = (ImageView) findViewById(R.id.imageView_c);
			if (!tukuId_c.equals("0")) {
				ErrorReporter.startDownload("1", "2", tukuId_c,
						R.id.imageView_c, zt_danxuan.this,handler);
			} else {
				imageViewC.setImageBitmap(null);
			}
			AppConfig.errorDetail = "danxuan.java,Show_timu(6)";
			imageViewD = (ImageView) findViewById(R.id.imageView_d);
			if (!tukuId_d.equals("0")) {
				ErrorReporter.startDownload("1", "2", tukuId_d,
						R.id.imageView_d, zt_danxuan.this,handler);
			} else {
				imageViewD.setImageBitmap(null);
			}
			AppConfig.errorDetail = "danxuan.java,Show_timu(7)";
		} catch (Exception ex) {
			// On a parse failure the navigation buttons are enabled at once so the user can move
			// on, while the options stay disabled so no answer is recorded.
			button.setEnabled(true);
			button_down.setEnabled(true);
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
		AppConfig.errorDetail = "danxuan.java,Show_timu(0)";
		// 刷新是否被收藏图标状态
		b_sc = panduan_sc(timu_id_str, "0");
		int temp_alpha=255;//当前透明度
		if(AppConfig.nightMode){
			//夜间模式
			temp_alpha=100;//当前透明度
		}
		if (b_sc) {
			button_sc.setBackgroundResource(R.drawable.sc1);
			button_sc.getBackground().setAlpha(temp_alpha);
			button_sc.invalidate();
		} else {
			button_sc.setBackgroundResource(R.drawable.sc0);
			button_sc.getBackground().setAlpha(temp_alpha);
			button_sc.invalidate();
		}
	}

	// ==========读取作答情况
	public String hdqk(String sql_data) {
		// Returns an empty string for a non-numeric id or when no answer row exists. Otherwise it
		// returns e.g. "本题做答 5 次,答对 3 次,答错 2 次.\n" from do_num, right_num and wrong_num.
		AppConfig.errorDetail = "danxuan.java,hdqk(1)";
		String hdqk_temp_str = "";
		if (AppLogger.isNumeric(sql_data)) {
			AppLogger.prepareDatabase();
			QuestionDbHelper dbHelper = new QuestionDbHelper(zt_danxuan.this,
					AppConfig.dbName);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "";
			sql += " SELECT is_do,do_num,right_num,wrong_num from answer where timu_id = "
					+ sql_data + " and timu_kind = 0 ";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				hdqk_temp_str += "本题做答 " + cursor.getString(1) + " 次,";
				hdqk_temp_str += "答对 " + cursor.getString(2) + " 次,";
				hdqk_temp_str += "答错 " + cursor.getString(3) + " 次." + "\n";
			}

			AppConfig.errorDetail = "danxuan.java,hdqk(2)";
			cursor.close();
			db.close();
			dbHelper.close();
			AppConfig.databaseBusy = 0;
		}
		AppConfig.errorDetail = "danxuan.java,hdqk(0)";
		return hdqk_temp_str;
	}

	// 答题,显示答案并进行判断,并进行记录
	void ShowInfo(String xzt_id, int my_dap1) {
		// temp_str_index ends at the last of A–D found in dap_f, or 0 if none. For example, "答案： C
		// " gives 3, and every correct option is recoloured with tabSelectedColor.
		AppConfig.errorDetail = "danxuan.java,ShowInfo(1)";
		int temp_str_index;// 正确选项 1-4
		// "A", "B", "C", "D"
		if (dap_f.indexOf("A") >= 0) {
			radio0.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			temp_str_index = 1;
		} else {
			temp_str_index = 0;
		}
		if (dap_f.indexOf("B") >= 0) {
			radio1.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
			temp_str_index = 2;
		}
		if (dap_f.indexOf("C") >= 0) {
			temp_str_index = 3;
			radio2.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
		}
		if (dap_f.indexOf("D") >= 0) {
			temp_str_index = 4;
			radio3.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
		}
		// 判断对错
		if (my_dap1 == temp_str_index && dap_kind == 1) {
			// 正确
			AppConfig.sectionScore2++;// 正确题目总数
			w_r_kind = 1;// 答对1
		} else {
			if (dap_kind == 1) {
				// 错误
				w_r_kind = 2;// 答错2
			}
		}
		// Updates the existing answer row or inserts a new one. A right answer sets is_do to 1,
		// which takes the question out of the wrong-answer list. A wrong answer sets is_do to 2
		// and increments wrong_num; a first wrong answer inserts the counts 1, 0, 1.
		if (dap_kind == 1) {//如果本题还未作答
			// 打开数据数据库,如果存在就更新,不然就插入
			AppLogger.prepareDatabase();
			QuestionDbHelper dbHelper = new QuestionDbHelper(zt_danxuan.this,
					AppConfig.dbName);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql_10 = "";
			sql_10 = " SELECT * from answer where timu_id = " + timu_id_str
					+ " and timu_kind = 0 ";
			Cursor cursor_10 = db.rawQuery(sql_10, null);
			if (cursor_10.getCount() > 0) {
				//如果已存在
					// 答对
					if (w_r_kind == 1) {
						sql_10 = " update answer set did = 1 ,is_do = "
								+ w_r_kind
								+ ",do_num=do_num+1,right_num=right_num+1  where timu_id = "
								+ timu_id_str + " and timu_kind = 0 ";
					} else if (w_r_kind == 2) {
						// 答错
						sql_10 = " update answer set did = 1 ,is_do = "
								+ w_r_kind
								+ ",do_num=do_num+1,wrong_num=wrong_num+1  where timu_id = "
								+ timu_id_str + " and timu_kind = 0 ";
					}
					db.execSQL(sql_10);
			} else {
				// 从未做过
				sql_10 = " insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
						+ w_r_kind + "," + timu_id_str + ",0,1,";
					// 答对第一次
					if (w_r_kind == 1) {
						sql_10 = sql_10 + "1,0) ; ";
					} else if (w_r_kind == 2) {
						// 答错第一次
						sql_10 = sql_10 + "0,1) ; ";
					}
				db.execSQL(sql_10);
			}
			db.close();
			cursor_10.close();
			dbHelper.close();
			AppConfig.databaseBusy = 0;

		}
		// From here on this question counts as answered until Show_timu shows the next one.
		dap_kind = 0;//当前状态"本题已作答"
		AppConfig.errorDetail = "danxuan.java,ShowInfo(2)";
		updateAccuracy();// 更新正确率
		//显示答案解析
		AppConfig.errorDetail = "danxuan.java,ShowInfo(3)";
		// The explanation and its image are only revealed after a choice is made.
		textView_remark.setVisibility(View.VISIBLE);//解析
		imageView_jx.setVisibility(View.VISIBLE);
		imageView_jx.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		textView_remark.setText(dap1_str);
		//作答情况
		textView_xinde.setText(hdqk(timu_id_str) +xinde_str.replace("|","\n"));
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),hdqk(timu_id_str) +xinde_str.replace("|","\n"));
		AppConfig.errorDetail = "danxuan.java,ShowInfo(4)";
	}

	/**
	 * Shows sectionScore2 / sectionScore1 as a percentage rounded by "%.0f", e.g. 2 of 3 gives
	 * "67", and a zero denominator gives 0.
	 */
	public void updateAccuracy() {
		AppConfig.errorDetail = "danxuan.java,update_zql()1";
		String zql_str="";
		double zql_num = 0.0;
		if ( AppConfig.sectionScore1 != 0) {
			zql_num = AppConfig.sectionScore2 / AppConfig.sectionScore1 * 100.0;
		} else {
			zql_num = 0.0;
		}
		zql_str = String.format("%.0f", zql_num);
		button_next_down.setText("下一题（正确率" + zql_str + "%）");
		AppConfig.errorDetail = "danxuan.java,update_zql()2";
	}

	// 取出附近题目的数据,没有数据的开始下载
	public void onClick_next() {

		// Collects the missing ids within 3 of k and, if any are found, widens the range to 6, so
		// one download covers a larger window. Both buttons stay disabled until Show_timu's timer
		// or its catch re-enables them.
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(1)";
		Button btn1 = (Button) findViewById(R.id.button_next_up);// 上一题
		Button btn2 = (Button) findViewById(R.id.button_next_down);// 下一题
		btn1.setEnabled(false);
		btn2.setEnabled(false);
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(2):";
		//取当前前后3题,没有数据的 
		down_timu_id_str_f=AppLogger.collectMissingIds(k,3,listitem_timu);
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"取前3题,取后3题,没有下载数据的timu_id,输出："+down_timu_id_str_f);
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(3)";
		//取当前前后6题,没有数据的  
		if(down_timu_id_str_f!=""){
			down_timu_id_str_f=AppLogger.collectMissingIds(k,6,listitem_timu);
		}
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"取前6题,取后6题,没有下载数据的timu_id,输出："+down_timu_id_str_f);
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(4):"+down_timu_id_str_f;
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				" download_timu_id 1 ："+down_timu_id_str_f);
		
		// "|" is turned into "#" before splitting because String.split takes a regex, and a bare
		// "|" would split between every character.
		String[] temp_id = down_timu_id_str_f.replace("|", "#").split("#");
		for (int i = 0; i < temp_id.length; i++) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"onClick_next()" + ", temp_id[i]：" + temp_id[i]);
			if (AppLogger.isNumeric(temp_id[i])) {
				String return_map = "";
				// 从数据库取得题目html
				return_map = AppLogger.loadHtml(temp_id[i],
						" xzt_sj ", zt_danxuan.this);

				// A stored result of 10 characters or fewer is treated as no data, and that id
				// stays in the download list.
				if (return_map.length() > 10) {
					
					for (int j = 0 ; j < listitem_timu.size() ; j++ ){
						
						if (((HashMap)listitem_timu.get(j)).get("timu_id").equals(temp_id[i])) {
							//加载已下载的数据
							((HashMap)listitem_timu.get(j)).put("html", return_map);
							//已有数据,从下载列表清除
							AppLogger.log(1, this.getClass().getMethods()[0].getName(),
									" 从数据库中提取 ：" + temp_id[i]);
							// Removes the whole id with its trailing "|", so the pending list stays
							// '|'-separated for the final check and the loader.
							down_timu_id_str_f = AppLogger.withoutId(down_timu_id_str_f, temp_id[i]);
							break ;
						}
							
					}
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 数据库中不存在  ：" + temp_id[i]);
				}
			}
		}
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(5)";
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				" download_timu_id 2 ："+down_timu_id_str_f);
		// 仍有未取得数据的题目时开始下载
		if (down_timu_id_str_f.replace("|", "").length() >= 1) {
			if (open_temp_state == 7) {
				open_temp_state = 0;
			}
			startLoading();
		}
		AppConfig.errorDetail = "zt_danxuan.java,onClick_next(0)";
	}

	/**
	 * Does nothing with one question or none. With 5 questions and k at 0, k wraps to 4. At
	 * start-up it shows k unchanged, and while waiting (0) it does not move.
	 */
	public void onClick_next_up(View v) {
		AppConfig.errorDetail = "danxuan.java,onClick_next_up(1)";
		if (listitem_timu.size() > 1) {
			onClick_next();
			if (open_temp_state != 0 && open_temp_state != 7) {//7为初始化
				k--;
				if (k < 0 && listitem_timu.size() > 1) {
					// 转到最后
					k = listitem_timu.size()-1;
				}
				Show_timu();
			} else if (open_temp_state == 7) {
				Show_timu();
			}
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					 "输出：" + down_timu_id_str_f);
		}
		AppConfig.errorDetail = "danxuan.java,onClick_next_up(0)";
	}

	/**
	 * Has no size guard: k wraps to 0 past the end, so with a single question the same one is
	 * shown again. An empty list is not guarded here, and Show_timu's catch handles it.
	 */
	public void onClick_next_down(View v) {
		AppConfig.errorDetail = "danxuan.java,onClick_next_down(1)";
		onClick_next();
		if (open_temp_state != 0 && open_temp_state != 7) {//7为初始化
			k++;
			if (k >= listitem_timu.size() ) {
				// 转到首页
				k = 0;
			}
			Show_timu();
		} else if (open_temp_state == 7) {
			Show_timu();
		}
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				 "输出：" + down_timu_id_str_f);
		AppConfig.errorDetail = "danxuan.java,onClick_next_down(0)";
	}

	// ===========开始下载
	public void startLoading() {
		// Turns on the title-bar spinner requested in onCreate and loads questions on a worker
		// thread, so the UI thread is not blocked.
		AppConfig.errorDetail = "danxuan.java,Thread_load_xzt(1)";
		setProgressBarIndeterminateVisibility(true);
		Thread thread_load_xzt = new Thread(new QuestionLoadTask(this));
		thread_load_xzt.start();
		AppConfig.errorDetail = "danxuan.java,Thread_load_xzt(0)";
	}
	

	/**
	 * 获取触屏事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is fed to the detector before normal dispatch, so flings over the scroll
		// view or the radio buttons are still recognised.
		AppConfig.errorDetail = "danxuan.java,dispatchTouchEvent(1)";
		this.gestureDetector.onTouchEvent(ev); // touch事件交给gesture event
												// listener
		AppConfig.errorDetail = "danxuan.java,dispatchTouchEvent(0)";
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	// ================菜单================
	// 创建菜单项
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// In menu.add, the third argument is the display order, so the items appear as notes,
		// favourite, report, reset, main menu and back, whatever the order of the calls.
		menu.add(0, 2, 1, "发表本题心得").setIcon(android.R.drawable.ic_menu_send);
		if (huida_kind == 0) {
			menu.add(0, 3, 6, "返回章节目录").setIcon(			android.R.drawable.ic_menu_revert);
		}else if (huida_kind == 1) {
			menu.add(0, 3, 6, "返回错题目录").setIcon(	android.R.drawable.ic_menu_revert);
		}else if (huida_kind == 2) {
			menu.add(0, 3, 6, "返回收藏目录").setIcon(	android.R.drawable.ic_menu_revert);
		}else if (huida_kind == 3) {
			menu.add(0, 3, 6, "返回查找结果").setIcon(	android.R.drawable.ic_menu_revert);
		}
		menu.add(0, 4, 3, "纠错").setIcon(android.R.drawable.ic_menu_help);

		menu.add(0, 5, 5, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces);
		// 分组(组号/gruop),监听id(选项号/item),选项顺序(order),选项名称(title).
		if (huida_kind == 2) {
			menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
		} else {
			menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
		}
		menu.add(0, 7, 4, "清空正确率").setIcon(android.R.drawable.ic_menu_delete);
		return true;
	}

	// 选项选定时// 菜单做选择
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Always returns false after acting. Item 7 zeroes all eight static section counters and
		// redraws the rate as 0%.
		switch (item.getItemId()) {
		case 2:
			openComment("做题心得");
			break;

		case 3:
			goBack();
			break;
		case 4:
			//纠错
			openComment("题目纠错描述") ;
			break;
		case 5:
			//主菜单
			finish();
			MainActivity.tabHost.setCurrentTabByTag("首页");  
			break;
		case 6:
			onClick_sc(null);
			break;
		case 7:
			//清空正确率
			AppLogger.showToast("清空正确率", Toast.LENGTH_SHORT, zt_danxuan.this);
			//清空
			AppConfig.sectionScore1=0.0;
			AppConfig.sectionScore2=0.0;
			AppConfig.sectionScore3=0.0;
			AppConfig.sectionScore4=0.0;
			AppConfig.sectionScore5=0.0;
			AppConfig.sectionScore6=0.0;
			AppConfig.sectionScore7=0.0;
			AppConfig.sectionScore8=0.0;
			//更新正确率
			updateAccuracy();
			
			break;
		default:
			break;
		}
		return false;
	}

	// 判断此题是否已收藏
	public boolean panduan_sc(String str_sql, String cuoti_kind_temp) {
		// A non-numeric id returns false without opening the database; both arguments are
		// concatenated into the query.
		boolean value_temp = false;
		if (AppLogger.isNumeric(str_sql)) {
			AppLogger.prepareDatabase();
			QuestionDbHelper dbHelper = new QuestionDbHelper(zt_danxuan.this,
					AppConfig.dbName);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "";
			sql += " SELECT * from shouchang where timu_id = "
					+ str_sql + " and timu_kind =  " + cuoti_kind_temp;
			Cursor cursor = db.rawQuery(sql, null);
			// 是否已收藏
			if (cursor.getCount() > 0) {
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						"已收藏");
				value_temp = true;
			} else {
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						"未收藏");
				value_temp = false;
			}
			cursor.close();
			db.close();
			dbHelper.close();
			AppConfig.databaseBusy = 0;
		}
		return value_temp;
	}

	// 收藏事件
	public void onClick_sc(View view) {
		// Toggles the favourite: an existing row is deleted and a missing one is inserted, and the
		// icon and b_sc follow. The alpha is set again at the end because the new background
		// drawable starts fully opaque.
		if (AppLogger.isNumeric(timu_id_str)) {
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"收藏 anwser_id " + timu_id_str);
			// 已收藏就删除,不然就插入
			AppLogger.prepareDatabase();
			QuestionDbHelper dbHelper = new QuestionDbHelper(zt_danxuan.this,
					AppConfig.dbName);
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			String sql_10 = "";
			sql_10 = " SELECT * from shouchang where timu_id = " + timu_id_str
					+ " and timu_kind = 0 ";
			Cursor cursor_10 = db.rawQuery(sql_10, null);
			if (cursor_10.getCount() > 0) {
				// 从收藏夹中删除
				sql_10 = " delete from  shouchang where timu_id = " + timu_id_str
						+ " and timu_kind = 0 ";
				db.execSQL(sql_10);
				AppLogger.showToast("删除收藏成功", Toast.LENGTH_SHORT, zt_danxuan.this);
				button_sc
						.setBackgroundResource(R.drawable.sc0);
				b_sc = false;
			} else if (cursor_10.getCount() <= 0) {
				// 添加至收藏夹
				sql_10 = " insert into shouchang (timu_id , timu_kind ) values ("
						+ timu_id_str + ",0) ; ";
				db.execSQL(sql_10);
				AppLogger.showToast("收藏成功", Toast.LENGTH_SHORT, zt_danxuan.this);

				button_sc
						.setBackgroundResource(R.drawable.sc1);
				b_sc = true;
			} else if (cursor_10.getCount() > 0) {
				b_sc = true;
				button_sc
						.setBackgroundResource(R.drawable.sc1);
				AppLogger.showToast("此题已收藏", Toast.LENGTH_SHORT, zt_danxuan.this);
			}
			db.close();
			cursor_10.close();
			dbHelper.close();
			AppConfig.databaseBusy = 0;
			int temp_alpha=255;//当前透明度
			if(AppConfig.nightMode){
				//夜间模式
				temp_alpha=100;//当前透明度
			}
			button_sc.getBackground().setAlpha(temp_alpha);
			button_sc.invalidate();
		}
	}

	// 返回目录
	public void goBack() {
		// Finishes first, then switches the tab in MainActivity. Wrong-answer and favourite modes
		// also broadcast "shuaxin" so their lists can refresh; search mode only finishes.
		finish();
		if (huida_kind == 0) {
			// 返回章节目录
			MainActivity.tabHost.setCurrentTabByTag("章节练习");  
		}else if (huida_kind == 1) {
			// 返回错题目录	
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"发送刷新错误列表广播命令 ： shuaxin ");
			Intent intent = new Intent();
			intent.setAction("shuaxin");
			sendBroadcast(intent);
			MainActivity.tabHost.setCurrentTabByTag("错题重做");
		}else if (huida_kind == 2) {
			// 返回收藏目录
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"发送刷新收藏列表广播命令 ： shuaxin ");
			Intent intent = new Intent();
			intent.setAction("shuaxin");
			sendBroadcast(intent);
			MainActivity.tabHost.setCurrentTabByTag("收藏夹");  
		}
	}

	// 菜单关闭时
	@Override
	public void onOptionsMenuClosed(Menu arg0) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu arg0) {// 每次开启都执行
		return true;
	}

	public void onClick_back(View v) {
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"onClick_back");
		goBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (true) and handed to AppLogger.showMenuDialog with the favourite state
		// and mode; every other key gets the default handling.
		boolean back_state = true; // 将此次事件拦截，不进行处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppLogger.showMenuDialog(this,b_sc,"单选题",huida_kind);
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"点了键盘的退出键");
		} else {
			back_state = super.onKeyDown(keyCode, event);// 将keyCode字符event事件传入方法
		}
		return back_state;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int mOrientation = getResources().getConfiguration().orientation;
		}
	}

	public void onClick_setting(View v) {
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"onClick_setting");
		AppLogger.openSettings((Context) zt_danxuan.this);
	}

	/**
	 * Opens zt_pinglun_dialog for the current question, used for both notes and error reports,
	 * with only the title differing.
	 */
	public void openComment(String title){
		AppConfig.errorDetail = "zt_danxuan.java,ld(1)";
		Intent intent =new Intent();
		intent.setClass(zt_danxuan.this, zt_pinglun_dialog.class);
		intent.putExtra("title", title);
		intent.putExtra("anwser_id", timu_id_str);
		intent.putExtra("lanmu_id_zi", lanmu_id);
		intent.putExtra("jiucuo_kind", "单选题");
		intent.putExtra("xinde_kind", "选择题");
		
		startActivity(intent);
		AppConfig.errorDetail = "zt_danxuan.java,ld(0)";
	}
			
	@Override
	public void onResume() {
		super.onResume(); // 调用父类的onResume()
		// 创建IntentFilter
		IntentFilter filter = new IntentFilter();
		// 指定BroadcastReceiver监听的Action
		filter.addAction("change_ld");
		filter.addAction("dialog_command");
		// 注册BroadcastReceiver
		if (!receiverRegistered) {
			registerReceiver(commandReceiver, filter);
			receiverRegistered = true;
		}
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"注册广播 change_ld , dialog_command");
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered only here, at destruction.
		if (picture_change_ld != null) {
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					"删除广播注册,释放");
			unregisterReceiver(commandReceiver);
		}
		super.onDestroy();
	}

	// 调整亮度
	public void changeBrightness(int probar_num) {
		// Sets the navigation buttons to maxAlpha, applies the new brightness, then calls
		// applyTheme again so the colours are reapplied.
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),
				"change_ld："+probar_num+" , all_static.button_tmd:"+AppConfig.maxAlpha);
		button_next_down.getBackground().setAlpha(AppConfig.maxAlpha);
		button_next_down.invalidate();
		button_next_up.getBackground().setAlpha(AppConfig.maxAlpha);
		button_next_up.invalidate();
		AppLogger.applyBrightness(zt_danxuan.this,probar_num);
		applyTheme();
	}

	private BroadcastReceiver commandReceiver = new CommandReceiver(this);
	private boolean receiverRegistered = false;

	private BroadcastReceiver picture_change_ld = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if ("change_ld".equals(action)) {
						String str_back = intent.getStringExtra("change_ld");
						// The extra must be numeric. It is parsed as a double and truncated, so
						// "45.7" gives 45.
						if (AppLogger.isNumeric(str_back)) {
							// 亮度
							changeBrightness((int) Double.parseDouble(str_back));
						}
					}
				}

			};

	/**
	 * gesture listener inner class
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		// 必须有这个方法才有后续动作，相当于拦截此次触摸
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Returning true from onDown and onSingleTapUp keeps the detector tracking the
			// gesture, so onFling can fire.
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		// 处理长按事件
		@Override
		public void onLongPress(MotionEvent e) {
			// what 6 marks a long press, as opposed to 5 for any fling.
			Message msg = new Message();
			msg.obj = "onLongPress";
			msg.what = 6;
			handler.sendMessage(msg);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		// 滑动,识别出方向时返回true
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vx,
				float vy) {
			// A fling counts when its main-axis distance beats the other axis and exceeds
			// dpPadding. The direction text is sent in obj with what 5. For example, x from 400 to
			// 100 with dy 30 and dpPadding 80 sends "右向左". Anything else returns false.
			AppConfig.errorDetail = "danxuan.java,onFling(1)";
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					 "e1y - e2y 绝对值" + Math.abs(e1.getY() - e2.getY()));
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),
					 "e1x - e2x 绝对值" + Math.abs(e1.getX() - e2.getX()));
			float abs_y = Math.abs(e1.getY() - e2.getY());
			float abs_x = Math.abs(e1.getX() - e2.getX());
			if (e1.getX() > e2.getX() && abs_x > abs_y
					&& abs_x > AppConfig.dpPadding) {
				AppConfig.errorDetail = "danxuan.java,onFling(2)";
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						 "右向左");
				Message msg2 = new Message();
				msg2.obj = "右向左";
				msg2.what = 5;
				handler.sendMessage(msg2);
			} else if (e1.getX() < e2.getX() && abs_x > abs_y
					&& abs_x > AppConfig.dpPadding) {
				AppConfig.errorDetail = "danxuan.java,onFling(3)";
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						 "左向右");
				Message msg2 = new Message();
				msg2.obj = "左向右";
				msg2.what = 5;
				handler.sendMessage(msg2);
			} else if (e1.getY() < e2.getY() && abs_x < abs_y
					&& abs_y > AppConfig.dpPadding) {
				AppConfig.errorDetail = "danxuan.java,onFling(4)";
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						 "上向下");
				Message msg2 = new Message();
				msg2.obj = "上向下";
				msg2.what = 5;
				handler.sendMessage(msg2);
			} else {
				// Reaches here only for a mostly vertical fling, so this last check allows only an
				// upward swipe longer than dpPadding.
				if (!(e1.getY() > e2.getY()) || !(abs_x < abs_y)
						|| !(abs_y > AppConfig.dpPadding)) {
					AppConfig.errorDetail = "danxuan.java,onFling(0)";
					return false;
				}
				AppConfig.errorDetail = "danxuan.java,onFling(5)";
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),
						 "下向上");
				Message msg2 = new Message();
				msg2.obj = "下向上";
				msg2.what = 5;
				handler.sendMessage(msg2);
			}
			AppConfig.errorDetail = "danxuan.java,onFling(0)";
			return true;

		}
	}

	/**
	 * Used as a one-shot delay: Show_timu starts it with 500 ms and a 500 ms interval, and onTick
	 * does nothing.
	 */
	class CountdownHelper extends CountDownTimer {// 计时器
		/**
		 * 构造器传入总时间millisInFuture、计时间隔countDownInterval
		 * @param millisInFuture
		 *            总时间millisInFuture
		 * @param countDownInterval
		 *            计时间隔countDownInterval
		 */

		public CountdownHelper(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 转调父类带参数构造器
		}

		/**
		 * The only place, besides Show_timu's catch, where the options and navigation buttons are
		 * enabled again after a question is shown.
		 */
		@Override
		public void onFinish() {// 计时完成会调用
			radio0.setEnabled(true);
			radio1.setEnabled(true);
			radio2.setEnabled(true);
			radio3.setEnabled(true);
			button_next_up.setEnabled(true);
			button_next_down.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时中,每次计时都会调用
		}
	}

}
