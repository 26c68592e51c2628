/*
 * An Activity that runs a short self-assessment quiz. On a background thread DanxuanLoadTask
 * fetches the questions from the server and posts them to handler (DanxuanHandler), which adds up
 * the highest scores of each kind and shows the first question. It shows one question at a
 * time, with up to eight radio options that stay locked for one second. Each chosen option's score
 * is added to one of two running totals, and any review advice is appended. After the last
 * question it shows both totals as percentage indices against those highest scores plus the
 * accumulated advice. The field state, set by showNextQuestion, decides whether the next button
 * advances or finishes; messageHandler receives what the brightness thread and gesture callbacks
 * post.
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.Collections;

import common.AppConfig;
import common.AppLogger;
import common.QuestionDatabase.QuestionDbHelper;
import common.ExitApplication;

/**
 * UI state lives in the fields below and is only changed on the main thread; worker threads talk
 * to it only through handler and messageHandler.
 */
public class superman_danxuan extends Activity {
	View.OnTouchListener touchListener;

	String[] shuzu = new String[] { "", "", "" };

	// 当前题目序号
	public int index = 0;

	/**
	 * Question text of the current record, taken from field 1; scoreAnswer reuses it to redraw the
	 * numbered heading.
	 */
	String question = "";

	String html_db_name = "";

	/**
	 * Id from field 0 of the current record; saveAnswerRecord splices it directly into its SQL, so
	 * it must be numeric text.
	 */
	String timu_id = "";

	String timu_name = "";

	String daan_temp1 = "";

	/**
	 * Text of the checked radio button, including its letter prefix such as "B、"; message code 2
	 * can also overwrite it.
	 */
	String daan_temp2 = "";

	/**
	 * Comma-separated category ids from the "lanmu_id" extra, read only by the local-table loader
	 * loadQuestions, which nothing calls now that the questions come from the server.
	 */
	String categoryId = "";
	/**
	 * "0" makes loadQuestions read zcpg_danxuan; any other value reads category_item.
	 */
	String kind_id = "0";

	/**
	 * Question records, each one string with fields separated by '□': id, name with image suffix,
	 * kind, category id, option count, option text.
	 */
	ArrayList shuzu2list = new ArrayList();
	String daan_temp3 = "";
	/**
	 * Total of scores for records whose field 3 equals "信心类"; xinxin_de_fx collects scores from
	 * all other records.
	 */
	int xinxin_de_xx = 0;
	int xinxin_de_fx = 0;
	// 累计的复习建议
	String daan_temp6 = "";
	long timu_zs_1 = 0;

	String daan_temp7 = "";

	/**
	 * Question count; showNextQuestion ends the quiz once index + 1 reaches it.
	 */
	public int timu_num;
	private TextView textview_title,textView_danxuan_timu,textView_remark;
	TextView textView_duanxuan_lanmu;
	RadioGroup radioGroup1;
	Button button_next;
	RadioButton radio0,radio1,radio2,radio3,radio4,radio5,radio6,radio7;
	LinearLayout LinearLayout_game_danxuan_all;
	/**
	 * Sets orientation, layout and theme, wires the next button to the radio group, then starts
	 * the background question load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "superman_danxuan.java";
		
		//根据传入参数设置竖屏或横屏
		 if( getIntent().getCharSequenceExtra("sceen").toString().equals("true")) {
			 // Taken when the "sceen" extra reads exactly "true"; any other value locks landscape.
			 // Both this extra and "lanmu_id" are read with toString, so the launching intent must
			 // carry them.
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 } else{
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
			 }
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 设置标题栏进度动画
		setContentView(R.layout.superman_danxuan);
		
		AppLogger.applyBrightness(this,AppConfig.dimAlpha);
		// Receives every touch through dispatchTouchEvent, so swipes are seen even over child
		// views.
		gestureDetector = new GestureDetector(this, new SwipeGestureListener());
		setProgressBarIndeterminateVisibility(false);//进度条不可见
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("金牌题库  -  信心评测");
		setTitle("金牌题库  -  信心评测");
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio4 = (RadioButton) findViewById(R.id.radio4);
		radio5 = (RadioButton) findViewById(R.id.radio5);
		radio6 = (RadioButton) findViewById(R.id.radio6);
		radio7 = (RadioButton) findViewById(R.id.radio7);
		radioGroup1.clearCheck();
		button_next = (Button) findViewById(R.id.button_next);
		textView_duanxuan_lanmu = (TextView) findViewById(R.id.textView_duanxuan_lanmu);
		textView_danxuan_timu = (TextView) findViewById(R.id.textView_danxuan_timu);
		textView_remark = (TextView) findViewById(R.id.textView_remark);
		LinearLayout_game_danxuan_all = (LinearLayout) findViewById(R.id.LinearLayout_game_danxuan_all);
		
	
		// Kept disabled until the radio group reports a checked option.
		button_next.setEnabled(false);
		
		categoryId = getIntent().getCharSequenceExtra("lanmu_id").toString();
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				button_next.setEnabled(true);
				// The label shows index + 1 so the user sees a 1-based question number.
				button_next.setText("【下一步】" + " 第 " + (index+1)+ " 题");
				
			}
		});
		radioGroup1.setOnCheckedChangeListener(new DanxuanRadioListener(this));
		state = 0;
		new Thread(new DanxuanLoadTask(this)).start();

		// Re-applies brightness off the main thread, then posts code 99, which has an empty case
		// in the handler.
		new Thread(new Runnable() {

			@Override
			public void run() {

				AppLogger.applyBrightness(superman_danxuan.this,AppConfig.dimAlpha);
				Message newMsg = new Message();
				newMsg.obj = "";
				newMsg.what = 99;
				messageHandler.sendMessage(newMsg);
							}
		}).start();
		
		//设置夜间或日间模式
			applyDayNightTheme();

	}

	/**
		 * 设置夜间或日间模式
		 */
		public void applyDayNightTheme() {
		//根据夜间或日间,设置文字颜色和背景颜色
			
			Button b1 = (Button)findViewById( R.id.button_next );
	  		// Night mode drops the back and setting button backgrounds to alpha 100 of 255 and
	  		// swaps in the night drawables.
	  		if( AppConfig.nightMode == true )
	  		{
	  			 findViewById( R.id.button_back).getBackground().setAlpha(100);
	  			 findViewById( R.id.button_setting).getBackground().setAlpha(100);
	  			 textview_title.setTextColor(Color.parseColor("#666666"));
	  			 findViewById( R.id.RelativeLayout_title1).setBackgroundResource( R.drawable.title_bg_night );
	  			 radio0.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio1.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio2.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio3.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio4.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio5.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio6.setButtonDrawable( R.drawable.radiobutton_night );
	  			 radio7.setButtonDrawable( R.drawable.radiobutton_night );
	  			 b1.setBackgroundResource( R.drawable.button_night );
	  			 b1.setTextColor(Color.parseColor("#666666"));
		   		  
	  		}else{
	  			 findViewById( R.id.button_back).getBackground().setAlpha(255);
	  			 findViewById( R.id.button_setting).getBackground().setAlpha(255);
	  			 textview_title.setTextColor(Color.parseColor("#ffffff"));
	  			 findViewById( R.id.RelativeLayout_title1).setBackgroundResource( R.drawable.mmtitle_bg_alpha );
	  			 radio0.setButtonDrawable( R.drawable.radiobutton );
	  			 radio1.setButtonDrawable( R.drawable.radiobutton );
	  			 radio2.setButtonDrawable( R.drawable.radiobutton );
	  			 radio3.setButtonDrawable( R.drawable.radiobutton );
	  			 radio4.setButtonDrawable( R.drawable.radiobutton );
	  			 radio5.setButtonDrawable( R.drawable.radiobutton );
	  			 radio6.setButtonDrawable( R.drawable.radiobutton );
	  			 radio7.setButtonDrawable( R.drawable.radiobutton );
	  			 b1.setBackgroundResource(R.drawable.button_blue_1);
	  			 b1.setTextColor(Color.parseColor("#ffffff"));
	  		}

			// These colours come from AppConfig in both modes, so they are set outside the branch.
			textView_duanxuan_lanmu.setTextColor(Color.parseColor(  AppConfig.panelColor  ));
			LinearLayout_game_danxuan_all.setBackgroundColor(Color.parseColor(  AppConfig.buttonBgColor));
			textView_danxuan_timu.setTextColor(Color.parseColor(  AppConfig.backgroundColor  ));
			textView_remark.setTextColor(Color.parseColor(  AppConfig.backgroundColor  ));

					}


	/** Receives the questions DanxuanLoadTask fetches (what 0) or its failure. */
	public Handler handler = new DanxuanHandler(this);

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views. Only code 2 changes state; every other code posted in this class falls through with
	 * no effect.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message newMsg) {
			switch (newMsg.what) {
			case 1:
					break;
			case 2:
				daan_temp2 = (String) newMsg.obj;// 从主线程获得传过来的消息的值
				break;
			case 3:
				break;

			case 4:
				break;
			case 5:
				break;

			case 6:
				break;

			case 7:
				break;
			case 99: {

				break;
			}

			}
		}
	};

	/**
	 * Records one answer for timu_id with timu_kind 0. A res of 1 counts as right and 2 as wrong;
	 * any other value writes nothing. For an existing row with do_num 3 and right_num 2, res 1
	 * leaves do_num 4 and right_num 3. When no row exists, res 2 inserts did 1, is_do 2, do_num 1,
	 * right_num 0, wrong_num 1.
	 */
	public void saveAnswerRecord(int res) {
		
		AppLogger.prepareDatabase();

		QuestionDbHelper dbHelper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(" SELECT * from answer where timu_id = "
				+ timu_id + " and timu_kind = 0 ", null);

		// A count above zero means a row already exists, so its counters are incremented rather
		// than a second row being inserted.
		if (cursor.getCount() > 0) {

			if (res == 1) {
				db.execSQL("update answer set did = 1 ,is_do = " + res
						+",do_num=do_num+1"+ ",right_num=right_num+1"
						+ "  where timu_id = " + timu_id
						+ " and timu_kind = 0 ");
			} else if (res == 2) {
				db.execSQL("update answer set did = 1 ,is_do = " + res
						+",do_num=do_num+1"+ ",wrong_num=wrong_num+1"
						+ "  where timu_id = " + timu_id
						+ " and timu_kind = 0 ");
			}

		} else // 还没有答题记录,插入新记录
		{
			if (res == 1) {
				db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
						+ res + "," + timu_id + ",0,1,1,0) ; ");
			} else if (res == 2) {
				db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"
						+ res + "," + timu_id + ",0,1,0,1) ; ");
			}

		}

		db.close();
		cursor.close();
		dbHelper.close();
		// Cleared after the write, whatever res was.
		AppConfig.databaseBusy = 0;

	}

	//
	int state = 0;// 0加载题目中,1正在显示下一题,2已显示题目(计时等待),3可进入下一题,4结束

	// 加载所有题目及选项
	public void loadQuestions() {
		// 加载动画
		setProgressBarIndeterminateVisibility(true);
		// Database work runs off the main thread, and the result goes back only as a message.
		new Thread(new Runnable() {

			@Override
			public void run() {

				// 从数据库读出所有题目
				QuestionDbHelper dbHelper = new QuestionDbHelper(superman_danxuan.this,
						AppConfig.dbName);
				SQLiteDatabase db = dbHelper.getReadableDatabase();

				// This list is local to the worker thread; it leaves the thread only as the obj of
				// the code 12 message.
				ArrayList shuzu2list = new ArrayList();

				// For example, "3, 5" becomes ["3","5"] with placeholders "?,?", so the ids are
				// bound as arguments instead of being concatenated into the SQL.
				String[] categoryIds = splitIdList(categoryId);
				String categoryPlaceholders = buildPlaceholders(categoryIds.length);

				Cursor cursor;
				if(kind_id .equals("0")){
				 // Each row comes back as one concatenated column. The image name is appended
				 // straight onto timu_name with no separator, so field 1 holds both. The order on
				 // button_random with LIMIT 10 picks at most ten rows, and the shuffle below
				 // randomises their display order.
				 cursor = db.rawQuery(
						"SELECT id || '□' || timu_name || case when img = '' then ' ' else img||'.jpg' end || '□' || timu_kind || '□' || lanmu_id || '□' || option_count || '□' || option_value from zcpg_danxuan where "
								+ " lanmu_id in ( "+categoryPlaceholders
								+ "  ) order by button_random LIMIT 10 ",
						categoryIds);}else{
							
							cursor = db.rawQuery(
									"SELECT id || '□' || timu_name || case when img = '' then ' ' else img||'.jpg' end || '□' || timu_kind || '□' || lanmu_id || '□' || option_count || '□' || option_value from category_item where "
											+ " lanmu_id in ( "+categoryPlaceholders
											+ "  ) order by button_random LIMIT 10 ",
									categoryIds);
							
							
						}
				// Replaced in both branches below before anything is sent.
				Message newMsg = new Message();
				// 循环题目，依次加载
				while (cursor.moveToNext()) {
					shuzu2list.add(cursor.getString(0));									
				}

				cursor.close();

				db.close();
				dbHelper.close();

				
				// 随机数据，每次打开顺序不同
				Collections.shuffle(shuzu2list);

				// A non-empty list is posted with code 12. No rows posts code 5 with "0".
				if (shuzu2list.size() > 0 ) {
					newMsg = new Message();
					newMsg.obj = shuzu2list;
					newMsg.what = 12;
					messageHandler.sendMessage(newMsg);
				} else {
					newMsg = new Message();
					// 没有读到题目
					newMsg.obj = "0";
					newMsg.what = 5;
					messageHandler.sendMessage(newMsg);

				}

			}
		}).start();
	}

	/**
	 * Splits on commas and trims each piece, so "1, 2 ,3" gives ["1","2","3"]. String.split drops
	 * trailing empty pieces, so "1,2," gives two ids.
	 */
	private static String[] splitIdList(String ids) {
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Returns count question marks joined by commas, for example 3 gives "?,?,?", to match the
	 * number of bound ids.
	 */
	private static String buildPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}

	/**
	 * States 4, 5 and 6 close the screen and state 3 advances. States 0, 1 and 2 ignore the tap.
	 */
	public void onClick_next(View view) {
		if (state == 4 || state == 5 || state == 6) {
			finish();
		} else if (state == 3) {// 显示下一题

			button_next.setEnabled(false);
			showNextQuestion();
		}

	}

	// 根据所选答案给当前题目计分,并追加复习建议
	public void scoreAnswer(String answer) {
		// Reads the option list (field 5) of the record at the current index, not of a newly
		// loaded one, so it must run before index moves.
		AppLogger.log(1,getClass().getMethods()[0].getName()," next_html_games _ timu_num : " +timu_num);

		String[] shuzu3_1 = ((String) shuzu2list.get(index))
				.toString().split("□");
			
		String answer_str = shuzu3_1[5].toString();
		textView_danxuan_timu.setText((index+1) + "、" +question);
		String[] answer_array = answer_str.toString().split("◆");

		String branch_text = "";
		// Options are split on '◆', and each option on '◇' into score, text, points and advice.
		// The first option, in order, whose text equals answer after its letter prefix is taken. For example,
		// answer "B、每天复习" matches "1◇每天复习◇3◇无", which adds 3 and appends no advice.
		for(int i = 0;  i < answer_array.length ; i++ ){
			//选项格式： 分值◇答案◇得分◇建议
			
			String[] answer_array2 = answer_array[i].toString().split("◇");
			if( answer.substring( answer.indexOf("、") + 1 ).equals( answer_array2[1].toString() ) ){
																				//题型名称
				if( shuzu3_1[3].toString().equals("信心类") ){
					xinxin_de_xx =xinxin_de_xx + Integer.parseInt( answer_array2[2] );
					
				}else{
					xinxin_de_fx =xinxin_de_fx + Integer.parseInt( answer_array2[2] );
				}
				//复习建议
				if( answer_array2[3].equals("无") == false ){
					branch_text = answer_array2[3].toString();
				}
				break;
			}
		}

		
		System.out.println(" xinxin_de_xx : " + xinxin_de_xx);
		
		
		System.out.println(" xinxin_de_fx : " + xinxin_de_fx);
		
		daan_temp6 = daan_temp6 + branch_text;
		textView_remark.setText(daan_temp6);
		textView_remark.setVisibility(View.VISIBLE);
	}

	public void showNextQuestion() {
		// 显示第一题时还没有答案,不计分
		if (state == 3) {
			// Takes the text of the first checked button. If none is checked, daan_temp2 keeps its
			// previous value and that value is scored.
			if( radio0.isChecked()==true ){
				daan_temp2 = radio0.getText().toString();
			}else if( radio1.isChecked()==true ){
				daan_temp2 = radio1.getText().toString();
			}else if( radio2.isChecked()==true ){
				daan_temp2 = radio2.getText().toString();
			}else if( radio3.isChecked()==true ){
				daan_temp2 = radio3.getText().toString();
			}else if( radio4.isChecked()==true ){
				daan_temp2 = radio4.getText().toString();
			}else if( radio5.isChecked()==true ){		
				daan_temp2 = radio5.getText().toString();
			}else if( radio6.isChecked()==true ){	
				daan_temp2 = radio6.getText().toString();
			}else if( radio7.isChecked()==true ){
				daan_temp2 = radio7.getText().toString();
			}
			
			AppLogger.log(1,getClass().getMethods()[0].getName(), "输出 daan_temp2 ：" + daan_temp2);
			
			scoreAnswer(daan_temp2);
		}

		
		// With timu_num 10, reaching index 9 shows the results instead of another question.
		if (index + 1 >= timu_num) {
			AppLogger.log(1,getClass().getMethods()[0].getName(), " next_html_games 1 结束了");

			//隐藏选项
			radio0.setVisibility(View.INVISIBLE);
			// Setting the height to 0 as well as INVISIBLE collapses the button, so it takes no
			// space in the layout.
			radio0.getLayoutParams().height = 0;
			radio1.setVisibility(View.INVISIBLE);
			radio1.getLayoutParams().height = 0;
			radio2.setVisibility(View.INVISIBLE);
			radio2.getLayoutParams().height = 0;
			radio3.setVisibility(View.INVISIBLE);
			radio3.getLayoutParams().height = 0;
			radio4.setVisibility(View.INVISIBLE);
			radio4.getLayoutParams().height = 0;
			radio5.setVisibility(View.INVISIBLE);
			radio5.getLayoutParams().height = 0;	
			radio6.setVisibility(View.INVISIBLE);
			radio6.getLayoutParams().height = 0;	
			radio7.setVisibility(View.INVISIBLE);
			radio7.getLayoutParams().height = 0;
			// Integer arithmetic scales the confidence total to 120 and the review total to 100.
			// For example, xx 30 with maxxx 50 gives 72, and fx 18 with maxfx 40 gives 45.
			int xinxin_de_xx_lieding = maxxx == 0 ? 0 : (xinxin_de_xx * 120)/ maxxx;
			
			int xinxin_de_fx_lieding = maxfx == 0 ? 0 : (xinxin_de_fx * 100)/maxfx;
			
			textView_danxuan_timu.setText("考试信心指数：" + xinxin_de_xx_lieding  +"% " + "\n复习情况指数：" + xinxin_de_fx_lieding
					+"% " +"\n\n复习建议：" +daan_temp6 );

			textView_remark.setText("");
			textView_remark.setVisibility(View.VISIBLE);
			
			textView_duanxuan_lanmu.setText("‘信心评测’ 结果(仅供参考)");
			// State 4 makes the next button finish the Activity through onClick_next.
			state = 4;
			button_next.setEnabled(true);
			button_next.setText("返 回 测 试 结 束");

		} else {

			AppLogger.log(1,getClass().getMethods()[0].getName(), " next_html_games 2 ");
			// Advances only when called in state 3. In any other state the record at the current
			// index is shown without advancing.
			if (state == 3) {
				index = index + 1;
			}
			state = 1;

			AppLogger.log(1,getClass().getMethods()[0].getName()," next_html_games _ timu_num : " +timu_num);

			String shuzu_test_3 = ((String) shuzu2list.get(index))
					.toString();// 題目列表
			

			button_next.setEnabled(false);

			
			daan_temp1 = "";
			// 选项都设置为未选
			radioGroup1.clearCheck();

			// Field 1 carries the name plus any image suffix from the query, so question and
			// timu_name include it.
			String[] shuzu3_1 = shuzu_test_3.split("□");
			
			
		

			question = shuzu3_1[1].toString();

			// 提取题目id
			timu_id = shuzu3_1[0].toString();

			// 提取题目Name
			timu_name = shuzu3_1[1].toString();
			
			
			String daan = shuzu3_1[5].toString();
			// 把题目显示到屏幕上
			textView_danxuan_timu.setText((index+1) + "、" +question);
			
			// 把选项显示到屏幕上
			String[] shuzu2 = daan.toString().split("◆");
			
			AppLogger.log(1,getClass().getMethods()[0].getName(), " go 7 ");
			// Options A and B are filled with no length check, so every record needs at least two
			// '◆'-separated options, each with a text part.
			String[] shuzu2_1 = shuzu2[0].toString().split("◇");
			//shuzu2_1[1]为选项文字
			radio0.setText("A、"+ shuzu2_1[1].toString());
		
			String[] shuzu2_2 = shuzu2[1].toString().split("◇");
			radio1.setText("B、"+shuzu2_2[1].toString());
			
			// Options C to H appear only when present. Missing ones are collapsed to zero height,
			// and present ones are restored to WRAP_CONTENT because an earlier question may have
			// collapsed them.
			if( shuzu2.length > 2){
				String[] shuzu2_3 = shuzu2[2].toString().split("◇");
				radio2.setText("C、"+shuzu2_3[1].toString());
				radio2.setVisibility(View.VISIBLE);
				radio2.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio2.setVisibility(View.INVISIBLE);
				radio2.getLayoutParams().height = 0;
			}
			if( shuzu2.length > 3){
				String[] shuzu2_4 = shuzu2[3].toString().split("◇");
				radio3.setText("D、"+shuzu2_4[1].toString());
				radio3.setVisibility(View.VISIBLE);
				radio3.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio3.setVisibility(View.INVISIBLE);
				radio3.getLayoutParams().height = 0;
			}
			if( shuzu2.length > 4){
				String[] shuzu2_5 = shuzu2[4].toString().split("◇");
				radio4.setText("E、"+shuzu2_5[1].toString());
				radio4.setVisibility(View.VISIBLE);
				radio4.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio4.setVisibility(View.INVISIBLE);
				radio4.getLayoutParams().height = 0;
			}
			
			if( shuzu2.length > 5){
				String[] shuzu2_6 = shuzu2[5].toString().split("◇");
				radio5.setText("F、"+shuzu2_6[1].toString());
				radio5.setVisibility(View.VISIBLE);
				radio5.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio5.setVisibility(View.INVISIBLE);
				radio5.getLayoutParams().height = 0;
			}
			
			if( shuzu2.length > 6){
				String[] shuzu2_7 = shuzu2[6].toString().split("◇");
				radio6.setText("G、"+shuzu2_7[1].toString());
				radio6.setVisibility(View.VISIBLE);
				radio6.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio6.setVisibility(View.INVISIBLE);
				radio6.getLayoutParams().height = 0;
			}
			
			if( shuzu2.length > 7){
				String[] shuzu2_8 = shuzu2[7].toString().split("◇");
				radio7.setText("H、"+shuzu2_8[1].toString());
				radio7.setVisibility(View.VISIBLE);
				radio7.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}else{
				radio7.setVisibility(View.INVISIBLE);
				radio7.getLayoutParams().height = 0;
			}

			daan_temp1 = daan_temp6;
			
			// 选项字体颜色
			radio0.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio1.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio2.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio3.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio4.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio5.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio6.setTextColor(Color.parseColor(AppConfig.dividerColor));
			radio7.setTextColor(Color.parseColor(AppConfig.dividerColor));
			
			AppLogger.log(1,getClass().getMethods()[0].getName(), " go 10 ");

			textView_remark.setText("");
			textView_remark.setVisibility(View.INVISIBLE);
			// State 2 marks a question that is shown while its options are still locked.
			state = 2;

			// 一秒后再启用选项
			time = new TimeCount(1000, 1000);// 构造CountDownTimer对象
			time.start();

			// 等待时禁用所有选项
			radio0.setEnabled(false);
			radio1.setEnabled(false);
			radio2.setEnabled(false);
			radio3.setEnabled(false);
			radio4.setEnabled(false);
			radio5.setEnabled(false);
			radio6.setEnabled(false);
			radio7.setEnabled(false);
			
		}
	}

	private GestureDetector gestureDetector;
	/**
	 * Replaced with a new timer for every question.
	 */
	private TimeCount time;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AppLogger.log(1,getClass().getMethods()[0].getName(), " dispatchTouchEvent ");
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		AppLogger.log(1,getClass().getMethods()[0].getName(), " onTouchEvent ");
		return gestureDetector.onTouchEvent(event);

	}

	/**
	 * Turns gestures into handler messages: a long press sends code 6, and a fling in any clear
	 * direction sends code 5 with the direction as text.
	 */
	class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			AppLogger.log(1,getClass().getMethods()[0].getName(), "onSingleTapUp" + e.toString());
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			System.out.println("onShowPress"+ e.toString());
		}

		@Override
		public void onLongPress(MotionEvent e) {
			System.out.println("onLongPress"+ e.toString());

			Message newMsg = new Message();
			newMsg.obj = "onLongPress";
			newMsg.what = 6;
			messageHandler.sendMessage(newMsg);

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			System.out.println("onScroll" + e1.toString());
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			System.out.println("onDownd" + e.toString());
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			System.out.println("...onFling...");

			System.out.println("e1" + e1.toString());
			System.out.println("e2" + e2.toString());
			System.out.println("e1y - e2y 绝对值" + Math.abs(e1.getY() - e2.getY()));
			System.out.println("e1x - e2x 绝对值" + Math.abs(e1.getX() - e2.getX()));

			// Example: a fling from (300,100) to (100,130) gives dx 200 and dy 30. Because x
			// decreased, dx exceeds dy, and 200 exceeds AppConfig.dpPadding, it counts as
			// right-to-left.
			float e1y_e2y_jdz = Math.abs(e1.getY() - e2.getY());
			float e1x_e2x_jdz = Math.abs(e1.getX() - e2.getX());

			// 根据滑动方向来执行操作

			if (e1.getX() > e2.getX() && e1x_e2x_jdz > e1y_e2y_jdz
					&& e1x_e2x_jdz > AppConfig.dpPadding) {

				System.out.println("右向左");
				Message newMsg = new Message();
				newMsg.obj = "右向左";
				newMsg.what = 5;
				messageHandler.sendMessage(newMsg);

			} else if (e1.getX() < e2.getX() && e1x_e2x_jdz > e1y_e2y_jdz
					&& e1x_e2x_jdz > AppConfig.dpPadding) {
				System.out.println("左向右");
				Message newMsg = new Message();
				newMsg.obj = "左向右";
				newMsg.what = 5;
				messageHandler.sendMessage(newMsg);

			} else if (e1.getY() < e2.getY() && e1x_e2x_jdz < e1y_e2y_jdz
					&& e1y_e2y_jdz > AppConfig.dpPadding) {
				System.out.println("上向下");
				Message newMsg = new Message();
				newMsg.obj = "上向下";
				newMsg.what = 5;
				messageHandler.sendMessage(newMsg);

			} else if (e1.getY() > e2.getY() && e1x_e2x_jdz < e1y_e2y_jdz
					&& e1y_e2y_jdz > AppConfig.dpPadding) {
				System.out.println("下向上");
				Message newMsg = new Message();
				newMsg.obj = "下向上";
				newMsg.what = 5;
				messageHandler.sendMessage(newMsg);

			} else {
				// The movement was too short or too diagonal for any direction, so the fling is
				// reported as unhandled.
				return false;
			}
			return true;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 3 is the one onOptionsItemSelected closes the screen on.
		MenuItem exit = menu.add(0, 3, 3, "退  出");

		exit.setIcon(android.R.drawable.ic_menu_revert);

		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 3:
			finish();
			break;
		default:
			break;

		}
		return false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back shows a confirmation dialog and returns true, consuming the key so the default back
		// handling does not close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AppLogger.showMenuDialog(this, false, "信心评测", 0);
			AppLogger.log(1,getClass().getMethods()[0].getName(), "点了键盘的退出键");
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	// 设置按钮

	public void onClick_setting(View view) {
		AppLogger.log(1,getClass().getMethods()[0].getName(), "onClick_setting");
		// Opens the shared settings screen for this Activity.
		AppLogger.openSettings(this);
	}

	// 后退按钮
	public void onClick_back(View view) {
		AppLogger.log(1,getClass().getMethods()[0].getName(), "onClick_back");
		finish();
	}

	

	public String extraText = "";

	int questionIndex = 0;

	/*
	 * 内部类 倒计时,结束后启用所有选项
	 */
	class TimeCount extends CountDownTimer {// 自定义类:扩展了CountDownTimer()
		/**
		 * Total duration and tick interval, both in milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {// 两个参数依次是定时总时长millisInFuture,单位时间countDownInterval
			super(millisInFuture, countDownInterval);// 调用父类的构造函数
		}

		@Override
		public void onFinish()// 覆盖:在结束时调用
		{

			// Enables all eight buttons, including any collapsed to zero height, which stay
			// unseen.
			radio0.setEnabled(true);
			radio1.setEnabled(true);
			radio2.setEnabled(true);
			radio3.setEnabled(true);
			radio4.setEnabled(true);
			radio5.setEnabled(true);
			radio6.setEnabled(true);
			radio7.setEnabled(true);			
			
		}

		@Override
		public void onTick(long millisUntilFinished)// 覆盖:在计时过程中每一个countDownInterval调用
		{

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Listens for "change_ld" and "dialog_command" from the first resume; onDestroy
		// unregisters the receiver.
		IntentFilter myIntentFilter9 = new IntentFilter();
		myIntentFilter9.addAction("change_ld");
		myIntentFilter9.addAction("dialog_command");
		if (!receiverRegistered) {
			this.registerReceiver(receiver9, myIntentFilter9);
			receiverRegistered = true;
		}
		AppLogger.log(1,getClass().getMethods()[0].getName(), "注册广播 change_ld , dialog_command");

	}

	@Override
	protected void onDestroy() {

		if (receiver9 != null) {
			AppLogger.log(1,getClass().getMethods()[0].getName(), "删除广播注册,释放");
			this.unregisterReceiver(receiver9);
		}

		super.onDestroy();

	}

	// 调整亮度
	public void changeBrightness(int change_ld) {
		// Resets the next button alpha to AppConfig.maxAlpha and applies the new brightness. It
		// then re-runs the theme, which sets the back and setting button alphas again.
		AppLogger.log(1,getClass().getMethods()[0].getName(), 
				"change_ld："
				+ change_ld + " , all_static.button_tmd:"
				+ AppConfig.maxAlpha);

		button_next.getBackground().setAlpha(AppConfig.maxAlpha);
		button_next.invalidate();
		AppLogger.applyBrightness(this,change_ld);
		applyDayNightTheme();
	}


	private boolean receiverRegistered = false;

	private BroadcastReceiver receiver9 = new BroadcastReceiver() {

		public ArrayList<String> arrayList_tmp;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast must carry extras with a string list under "HH". For "change_ld" the
			// first element must parse as an int; "dialog_command" is received, but no branch acts
			// on it.
			Bundle bundle = intent.getExtras();
			arrayList_tmp = bundle.getStringArrayList("HH");

			if (intent.getAction().equals("change_ld")) {

				int change_ld = Integer.parseInt(arrayList_tmp.get(0));
				changeBrightness(change_ld);
			
			}
		}
	};

	/**
	 * Divisors for the two final indices computed in showNextQuestion.
	 */
	int maxxx = 0;
	int maxfx = 0;
}
