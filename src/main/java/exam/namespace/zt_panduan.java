/*
 * Runs one true/false question session: onCreate reads the category id and mode from the intent,
 * loadItems fills items with one map per question from the local database, and onClick_next_down
 * shows the first one. Each question's text lives in its map's html entry. onClick_next copies any
 * cached text into nearby items and hands the rest to PanduanLoader on a background thread, while
 * showQuestion only draws an item once its html holds at least five characters. showAnswer scores
 * a chosen option once per question, writes the answer table and updates the shared tally in
 * AppConfig. Swipes, long presses and broadcasts arrive through handler and changeReceiver, and
 * navState, answerEnabled and currentIndex are the state these paths share.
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
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;
import common.ExitApplication;
import common.QuestionDatabase.QuestionDbHelper;

/**
 * Each method here that reads or writes the question database calls AppLogger.prepareDatabase,
 * opens its own QuestionDbHelper, closes it when done, and then resets AppConfig.databaseBusy to
 * 0.
 */
public class zt_panduan extends Activity {

	View.OnTouchListener touchListener;

	private ScrollView scrollView;     //内容scrollView
	
	private Button favButton;          //收藏按钮
	/**
	 * Set by showQuestion from the current item's timu_id; the favorite and statistics queries use
	 * it only when AppLogger.isNumeric accepts it.
	 */
	private String currentTimuId;      //当前问题的ID

	private GestureDetector gestureDetector;  //滑动检测	
	
	private TextView questionText ;    //问题文本框
	private LinearLayout contentLayout; //所有控件的背景

	TextView categoryText;             //类目文本框
	TextView remarkText;               //注释文本框
	private TextView insightTitleText ;        //心得文本框
	private RadioGroup optionGroup;    //选项
	RadioButton optionTrueButton ;     //选项1
	RadioButton optionFalseButton ;    //选项2
	private ImageView explainImage;    //解析图片显示区域
	
	Button nextUpButton;               //上一题按钮
	Button nextDownButton;             //下一题按钮	
	/**
	 * Kept in step with the star button by showQuestion and onClick_sc, and passed to the back-key
	 * menu dialog.
	 */
	boolean favorited = false;         //是否已经收藏
	/**
	 * In find mode (mode 3), onCreate turns the comma list of ids into a chain of placeholder
	 * tests here and the matching values in findIdValues, and loadItems appends both to its query;
	 * in every other mode both stay empty.
	 */
	private String findIds = "";          //查找模式的题目ID条件
	private String[] findIdValues = new String[0]; //查找模式的题目ID参数
	String lanmuName = "";             //类目名称
	/**
	 * Option text of the current question, taken from part 2 of its html; showAnswer treats it as
	 * true when it contains "true" in any letter case, and otherwise checks for "false".
	 */
	private String correctAnswer = ""; //正确答案
	/**
	 * Insight text from part 4 of the html, shown by showAnswer with its | separators turned into
	 * line breaks.
	 */
	private String insight = "";       //心得
	/* intent传递过来 */
	private String lanmuId = "";       //目录ID
	
	/**
	 * Pipe-separated ids still lacking question text after onClick_next has consulted the local
	 * cache; when any id remains, startDownload is launched.
	 */
	String pendingIds = "";       //准备下载的题目ID
	private String findId = "0";       //查找页面里的题目ID
	/**
	 * Appended after the category name in the heading that showQuestion builds.
	 */
	String suffix = "";
	/**
	 * 1 while the shown question may still be answered: showQuestion sets it, and onClick_next and
	 * showAnswer clear it, so a second tap on an option never records a second result.
	 */
	private int answerEnabled = 0;     //是否允许答题
	/**
	 * 1 for a correct choice and 2 for a wrong one, as set by showAnswer and written into
	 * answer.is_do.
	 */
	private int answerResult = 0;      //答案是否正确的标识符
	/**
	 * Parsed from the cuoti extra; it picks the title, the extra filter in loadItems, the menu
	 * text and the tab that goBack returns to.
	 */
	int mode = 0;             //练习、错题、收藏、查找模式
	/**
	 * onCreate starts at 7, onClick_next drops 7 to 0 when it has to download, and showQuestion
	 * sets 1; the navigation handlers move currentIndex only in state 1.
	 */
	int navState = 0;         //翻题状态: 7=初次加载, 0=等待下载, 1=已显示题目

	/**
	 * Position in items; it wraps at both ends in the navigation handlers, so it stays within
	 * 0..size-1 whenever items is non-empty.
	 */
	private int currentIndex = 0;       //当前题目的索引
	/**
	 * Number of rows loadItems read, shown in the heading and used to size the registered count
	 * when the level string is long.
	 */
	private int totalCount = 0;
	private int registeredCount = 0;
	
	/**
	 * One HashMap per question, with keys xuhao, dengji, timu_id, lanmu_id, lanmu_full_id,
	 * lanmu_full_name, html, did, youtu and youtu_jx; html starts empty and is filled from the
	 * cache or by the download thread.
	 */
	ArrayList<HashMap> items = new ArrayList();     //题目列表数据
		
		
	/**
	 * Builds the screen, reads the intent extras, loads the question list and shows the first
	 * question. The order matters: loadItems needs lanmuId, mode and the find-mode conditions, and
	 * onClick_next_down needs items already filled.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "panduan.java";
		
		// State 7 tells the first onClick_next_down call to show the current item without
		// advancing.
		navState = 7;
		// cacheMode 0 follows the sensor, 1 locks landscape and 2 locks portrait; any other value
		// keeps the manifest's orientation.
		if (AppConfig.cacheMode==0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}else if (AppConfig.cacheMode==1) {
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (AppConfig.cacheMode==2){	    
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    
		}  
		// requestWindowFeature has to run before setContentView; the spinner it enables is what
		// onClick_next and startDownload turn on while text is missing.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.zt_panduan);
		setProgressBarIndeterminateVisibility(false);
		AppLogger.applyBrightness(zt_panduan.this , AppConfig.dimAlpha); //计算转变透明度
		
		scrollView = (ScrollView) findViewById(R.id.scrollView_panduan); //内容scrollView
		favButton =(Button)findViewById(R.id.button_sc);  
		gestureDetector = new GestureDetector(this, new SwipeGestureListener());  //滑动检测
		
		contentLayout=(LinearLayout)findViewById(R.id.LinearLayout_panduan_all); //所有控件的背景

		nextDownButton = (Button) findViewById(R.id.button_panduan_next_down);
		nextUpButton = (Button) findViewById(R.id.button_panduan_next_up);

		categoryText = (TextView) findViewById(R.id.textView_panduan_lanmu);
		questionText = (TextView) findViewById(R.id.textView_panduan_timu);

		remarkText = (TextView) findViewById(R.id.textView_panduan_remark);
		insightTitleText = (TextView) findViewById(R.id.textView_xinde);

		optionGroup = (RadioGroup) findViewById(R.id.radioGroup_panduan1);		
		optionTrueButton = (RadioButton) findViewById(R.id.radio_panduan0);
		optionFalseButton = (RadioButton) findViewById(R.id.radio_panduan1);

		// Both options start disabled with nothing checked; showQuestion enables them only once a
		// question's text is available.
		optionGroup.clearCheck();
		optionTrueButton.setEnabled(false);
		optionFalseButton.setEnabled(false);
        OnCheckedChangeListener checkLis = new PanduanCheckedListener(this);
		optionGroup.setOnCheckedChangeListener(checkLis);

        //取上个调用组件传参  
		lanmuId = getIntent().getCharSequenceExtra("lanmu_id").toString();
		// parseInt throws NumberFormatException if the cuoti extra is not a whole number.
		mode = Integer.parseInt(getIntent().getCharSequenceExtra("cuoti").toString());
        pendingIds = "";  //需要下载题目数据的ID列表
		if (mode == 3){ //如果是查找模式，取“查找页面的题目ID列表”,和当前要显示的题目ID
			findId = getIntent().getCharSequenceExtra("find_id").toString(); //查找页面里的题目ID
			findIds = getIntent().getCharSequenceExtra("timu_id").toString();
			// Example: a timu_id extra of "12, 40" yields two "pdt_answer.[timu_id] = ? or "
			// pieces and findIdValues {"12","40"}. With the always-false " 1 = 2 " tail absorbing
			// the last "or", the condition holds exactly for ids 12 and 40.
			String[] temp_array = findIds.split(",");
			findIds = "";
			findIdValues = new String[temp_array.length];
			for(int i=0; i< temp_array.length ; i++){
				findIds = findIds + "  pdt_answer.[timu_id] = ? or ";
				findIdValues[i] = temp_array[i].trim();
			}
			findIds = findIds + " 1 = 2 ";
		}
		AppLogger.log(1, getClass().getMethods()[0].getName(), "find_id_str ："+findIds);
		AppLogger.log(1, getClass().getMethods()[0].getName(), "huida_kind ："+mode);
 
        if (mode == 1) {
        	setTitle("金牌题库  -  判断题(错题)");
        }else if (mode == 2) {
        	setTitle("金牌题库  -  判断题(收藏)");
        }else if (mode == 3) {
        	setTitle("金牌题库  -  判断题(查找)");
        }else {
        	setTitle("金牌题库  -  判断题");
        }
		// Called with the pdt_sj table name, which is the table onClick_next later reads cached
		// question text from.
		AppLogger.prepareTable(" pdt_sj "  , 10 , zt_panduan.this);

		// questionsPerPage is passed as the level cap, so only questions whose dengji does not
		// exceed it are listed.
		loadItems(AppConfig.questionsPerPage + ""); //读取数据
		
		// Runs with navState 7. If the current item's text is already cached, it is shown at once;
		// otherwise onClick_next switches navState to 0 and starts the download without showing
		// anything.
		onClick_next_down(null);
		
		// 启动后台线程
		Thread adThread;
		// handler is a field initialized when the activity object is constructed, so it is already
		// set when it is passed here.
		adThread = new Thread(new TransparencyTask(handler));
		adThread.start(); 
		applyTheme();
	}	
	/** 刷新页面颜色 */
	public void applyTheme() {
		TextView textview_title = (TextView) findViewById(R.id.textview_title);  //标题栏
		RelativeLayout RelativeLayout_title = (RelativeLayout) findViewById(R.id.RelativeLayout_title1);  //标题栏背景

		// Night mode dims the title-bar buttons to alpha 100 of 255 and switches to the night
		// drawables, while day mode restores full alpha. The content colors below come from hex
		// strings in AppConfig and are applied in both modes.
		if (AppConfig.nightMode) {

			findViewById (R.id.button_sc).getBackground().setAlpha(100); 
			findViewById (R.id.button_back).getBackground().setAlpha(100); 
			findViewById (R.id.button_setting).getBackground().setAlpha(100); 
			
	        textview_title.setTextColor(Color.parseColor("#666666"));
	        RelativeLayout_title.setBackgroundResource(R.drawable.title_bg_night);      	        

			nextUpButton.setBackgroundResource(R.drawable.button_night);
			nextDownButton.setBackgroundResource(R.drawable.button_night);
			nextUpButton.setTextColor(Color.parseColor("#666666"));
			nextDownButton.setTextColor(Color.parseColor("#666666"));
			
	        optionTrueButton.setButtonDrawable(R.drawable.radiobutton_night);  //选项图案			
	        optionFalseButton.setButtonDrawable(R.drawable.radiobutton_night);  //选项图案

        } else {

			findViewById (R.id.button_sc).getBackground().setAlpha(255); 
			findViewById (R.id.button_back).getBackground().setAlpha(255); 
			findViewById (R.id.button_setting).getBackground().setAlpha(255); 

	        textview_title.setTextColor(Color.parseColor("#ffffff"));
	        RelativeLayout_title.setBackgroundResource(R.drawable.mmtitle_bg_alpha);      	                             
        
			nextUpButton.setBackgroundResource(R.drawable.button_blue_1);
			nextDownButton.setBackgroundResource(R.drawable.button_blue_1);
			nextUpButton.setTextColor(Color.parseColor("#ffffff"));
			nextDownButton.setTextColor(Color.parseColor("#ffffff"));
			
	        optionTrueButton.setButtonDrawable(R.drawable.radiobutton);  //选项图案			
	        optionFalseButton.setButtonDrawable(R.drawable.radiobutton);  //选项图案

        }
		
		//背景颜色
		contentLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
		
		categoryText.setTextColor(Color.parseColor(AppConfig.panelColor));
		
		remarkText.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		
		questionText.setTextColor(Color.parseColor(AppConfig.backgroundColor));
		remarkText.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
		
		insightTitleText.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		
		optionTrueButton.setTextColor(Color.parseColor(AppConfig.dividerColor));
		optionFalseButton.setTextColor(Color.parseColor(AppConfig.dividerColor));
		  
	}


	
	
	 /**
	  * Queries pdt_answer joined with lanmu for questions in the current category at or below the
	  * level nengli_id, narrowed by mode, stores one map per row in items, and sets currentIndex,
	  * totalCount and registeredCount. It appends to items without clearing it. nengli_id is
	  * placed into the SQL text as given, so it must be a number.
	  */
	 public void loadItems(String nengli_id){
		 AppLogger.log(1, getClass().getMethods()[0].getName(), "读取等级内  可以做的判断题列表");

		AppLogger.prepareDatabase();
		QuestionDbHelper questionDb = new QuestionDbHelper(zt_panduan.this, AppConfig.dbName);
		SQLiteDatabase db = questionDb.getReadableDatabase();

		String sql_str = "";
		ArrayList<String> sqlArgs = new ArrayList<String>();
		sql_str = sql_str + "" +
				"  SELECT pdt_answer.[xuhao], pdt_answer.[dengji], pdt_answer.[timu_id], pdt_answer.[lanmu_id] " +
				", lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] , pdt_answer.[did], pdt_answer.[youtu], pdt_answer.[youtu_jx] ";
		sql_str = sql_str + "" +
				"  FROM pdt_answer LEFT OUTER JOIN ";
		sql_str = sql_str + "" +
				"  lanmu ON pdt_answer.[lanmu_id] = lanmu.[lanmu_id] ";
		sql_str = sql_str + "" +
				"  where pdt_answer.[dengji] <= "+nengli_id+" and lanmu.[lanmu_full_id] like '%|' || ? || '|%' ";		
		sqlArgs.add(lanmuId);
        // Mode 1 keeps questions whose answer row has is_do 2, which showAnswer writes for a wrong
        // choice, and mode 2 keeps those in shouchang. Both filters use timu_kind 1, the kind this
        // screen writes for its questions.
        if (mode == 1) { //是否错题
        	sql_str = sql_str + "  and pdt_answer.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 1 )  ";
        }else if (mode == 2) { //是否收藏
        	sql_str = sql_str + "  and pdt_answer.[timu_id] in ( select timu_id from shouchang where timu_kind = 1 )  ";
        }else if (mode == 3) { //是否查找
        	sql_str = sql_str + "  and ( "+findIds+" )  ";
        	for(int i=0; i< findIdValues.length ; i++){
        		sqlArgs.add(findIdValues[i]);
        	}
        }
        // Placeholders are added in query order: lanmuId first, then the find ids, then findId for
        // the ORDER BY clause.
        if(mode!=3) {
        	// Outside find mode, rows with a higher did come first, followed by ascending xuhao.
        	sql_str = sql_str + "" +
    				"  order by [did] desc , [xuhao] asc ; ";
        }else{ //查找功能，把当前显示题目放在第一位
        	// Rows equal to findId sort with key 0 and all others with 1, which puts the searched
        	// question at index 0. The first display lands there because currentIndex only moves
        	// during loading in mode 0.
        	sql_str = sql_str + " order by case when [timu_id] = ? then 0 else 1 end ;";
        	sqlArgs.add(findId.trim());
        }
		
		// 执行SQL查询题目列表
		Cursor cursor2 = null;
		cursor2 = db.rawQuery(sql_str, sqlArgs.toArray(new String[sqlArgs.size()]));
    
		// 只从想要的字段中取数据
		while (cursor2.moveToNext()) { //判断Cursor中是否有数据  
				HashMap<String, Object> map = new HashMap<String, Object>(); //实例化HashMap对象
				//放入题目ID、类目名
				map.put("xuhao", cursor2.getString(0)); 
				map.put("dengji", cursor2.getString(1));
				map.put("timu_id", cursor2.getString(2));
				map.put("lanmu_id", cursor2.getString(3));
				map.put("lanmu_full_id", cursor2.getString(4));
				map.put("lanmu_full_name", cursor2.getString(5));
				map.put("html", "");
				map.put("did", cursor2.getString(6)+"");
				map.put("youtu", cursor2.getString(7)+"");
				map.put("youtu_jx", cursor2.getString(8)+"");
				items.add(map);  //添加列表    
				//如果是正常状态的话，把currentIndex移到第一个未做的题目
				if(map.get("did").toString().equals("1") && mode==0){
					currentIndex++;
					if(currentIndex >= cursor2.getCount()){
						currentIndex = 0;
					}
				}
		}

	    cursor2.close();
	    //返回当前可做的题目数量
	    totalCount = items.size();
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "now_all_num "+totalCount);
	    //取全部已注册题库数量
		if(nengli_id.length() < 3){
			sql_str = "  SELECT count(*) " +
					"from pdt_lanmu where pdt_lanmu.[lanmu_full_id] like '%' || ? || '%' ;";
			// Here the whole "|id|" string is the bound value, so the same pipe-delimited matching
			// applies.
			Cursor cursor_ = db.rawQuery(sql_str, new String[] { "|" + lanmuId + "|" });
			cursor_.moveToFirst();
			registeredCount = cursor_.getInt(0);
			cursor_.close();
		}else{
			registeredCount = totalCount;
		}

		 AppLogger.log(1, getClass().getMethods()[0].getName(), "reg_all_num "+registeredCount);

		db.close();
		questionDb.close();
	    AppConfig.databaseBusy = 0 ; 
		AppLogger.log(1, getClass().getMethods()[0].getName(), "listitem_timu "+items.size());
		AppLogger.log(1, getClass().getMethods()[0].getName(), "读取完成");
	    
	 }
/*	********************************************************************** 	  */
    //显示答案
     public void showAnswer(int viewId){
    		// viewId is the id of the checked option. The method reveals the remark, insight and
    		// explanation image, colors the correct option, and scores and records the choice when
    		// answerEnabled is 1. It then shows the per-question statistics and the insight.
    		AppConfig.errorDetail = "panduan.java,show_daan()1";
			remarkText.setVisibility(View.VISIBLE);
			insightTitleText.setVisibility(View.VISIBLE);

			explainImage.setVisibility(View.VISIBLE);
			// showQuestion collapsed the image to height 0; WRAP_CONTENT restores its natural
			// size.
			explainImage.getLayoutParams().height = RadioGroup.LayoutParams.WRAP_CONTENT ;

			int selectedId = viewId;
			if (correctAnswer.toLowerCase().indexOf("true")>=0 ) {
				optionTrueButton.setTextColor(Color.parseColor(AppConfig.tabSelectedColor)); //选项1改变颜色
			}else{
				optionFalseButton.setTextColor(Color.parseColor(AppConfig.tabSelectedColor)); //选项2改变颜色
			}
			
	    	// A choice is correct when the answer text contains "true" and the true option was
	    	// picked, or contains "false" and the false option was picked. Any other pick of
	    	// either option scores 2, and an id matching neither option leaves answerResult as it
	    	// was.
	    	if (correctAnswer.toLowerCase().indexOf("true")>=0 && selectedId == optionTrueButton.getId() && answerEnabled == 1){ //选项1
				// sectionScore6 counts correct answers for the rate that updateCorrectRate shows.
				AppConfig.sectionScore6 ++ ; //设置正确率点数
				answerResult = 1;
			}else if (correctAnswer.toLowerCase().indexOf("false")>=0 && selectedId == optionFalseButton.getId() && answerEnabled == 1){
				AppConfig.sectionScore6 ++ ; //设置正确率点数
				answerResult = 1;
			}else if((selectedId ==  optionTrueButton.getId() || 
					selectedId ==  optionFalseButton.getId()) && answerEnabled == 1) {
				answerResult = 2;
			}
	    	
	    	// Only the first scoring of a question reaches the database, since answerEnabled is
	    	// cleared further down.
	    	if((answerResult==2 || answerResult== 1) && answerEnabled == 1){
				//更新数据库答题记录
	    		AppLogger.prepareDatabase();
	    		QuestionDbHelper questionDb = new QuestionDbHelper(zt_panduan.this, AppConfig.dbName);
	    		SQLiteDatabase db = questionDb.getReadableDatabase();
  
  		        Cursor cursor_ = null;
  		        cursor_ = db.rawQuery(" SELECT * from answer where timu_id = "+currentTimuId +" and timu_kind = 1 ",null);
  		        // An existing row for this question gets did 1, the new is_do result and its
  		        // attempt counters incremented; otherwise a row is inserted with do_num 1 and a 1
  		        // in right_num or wrong_num.
  		        if (cursor_.getCount()>0 ) {//如果已经答过本题
  		            if (answerResult==1) {
  		    	    	db.execSQL("update answer set did = 1 ,is_do = "+answerResult+",do_num=do_num+1,right_num=right_num+1 where timu_id = "+currentTimuId+" and timu_kind = 1 ");
		    		}else if (answerResult==2){
  		    	    	db.execSQL("update answer set did = 1 ,is_do = "+answerResult+",do_num=do_num+1,wrong_num=wrong_num+1 where timu_id = "+currentTimuId+" and timu_kind = 1 ");
					}

  		        }else {

		    		if (answerResult==1) {
		    			db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"+answerResult+","+currentTimuId+",1,1,1,0) ; ");

		    		}else if (answerResult==2){
		    			db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1,"+answerResult+","+currentTimuId+",1,1,0,1) ; ");

					}
  		        }
  		        
				cursor_.close();
				db.close();
				questionDb.close();
			    AppConfig.databaseBusy = 0 ; 
				AppLogger.log(1, getClass().getMethods()[0].getName(), "记录做题情况："+currentTimuId+","+answerResult);

	    	}
	    	
			// The stats text is read after the write above, so it already includes this attempt.
			insightTitleText.setText( buildStatsText(currentTimuId)+insight.replace("|", "\n") );
			answerEnabled = 0;            //已经答题不允许再答
			AppConfig.errorDetail = "panduan.java,show_daan()2";
			updateCorrectRate();          //更新正确率按钮 

   }
     
     /** 本题答题情况 */
     public String buildStatsText(String timu_id){
   		AppConfig.errorDetail = "panduan.java,hdqk()1";
	 	String S = "";
 
	    // Returns an empty string for a non-numeric id without opening the database, and also when
	    // the question has no answer row. Otherwise it returns a line such as "本题做答 3 次,答对 2 次,答错
	    // 1 次." followed by a newline.
	    if ( AppLogger.isNumeric(timu_id) ) {
			AppLogger.prepareDatabase();
			QuestionDbHelper questionDb = new QuestionDbHelper(zt_panduan.this, AppConfig.dbName);
			SQLiteDatabase db = questionDb.getReadableDatabase();	 
			 
	        Cursor cursor_ = null;
	        cursor_ = db.rawQuery(" SELECT is_do,do_num,right_num,wrong_num from answer where timu_id = "+timu_id +" and timu_kind = 1 ",null);
	        if (cursor_.getCount() > 0 ) { //如果已经答过本题
        	     cursor_.moveToFirst();  
		 	     S = S+"本题做答 "+cursor_.getString(1)+" 次,";
		 	     S = S+"答对 "+cursor_.getString(2)+" 次,";
		 	     S = S+"答错 "+cursor_.getString(3)+" 次.\n"; 
	        }
	        cursor_.close();
				
			db.close();		
			questionDb.close();
		    AppConfig.databaseBusy = 0 ; 
		    
	    }

	    
   		AppConfig.errorDetail = "panduan.java,hdqk()2";
	   
		return S;
	 }  	
	    /**
	     * Labels the next button with the session rate: sectionScore6, the correct answers,
	     * divided by sectionScore5, the questions shown, times 100. When no question has been
	     * shown yet, it reads 0.00. String.format rounds to two places, so 66.666 becomes 66.67.
	     */
	    public void updateCorrectRate(){ 
    		AppConfig.errorDetail = "panduan.java,update_zql()1";
    		//更新正确率
            double zql = 0;
            if (AppConfig.sectionScore5 != 0){  //有做题时才计算
            	zql = AppConfig.sectionScore6 / AppConfig.sectionScore5 * 100;
            }
            
            String zql_s = String.format("%.2f", zql); //正确率四舍五入保留两位小数
        	nextDownButton.setText("下一题（正确率" + zql_s + "%）");
    		AppConfig.errorDetail = "panduan.java,update_zql()2";

	    }

/*	********************************************************************** 	  */
	    public void showQuestion(){
	    	//画面置顶
	    	scrollView.scrollTo(0,0);

	    	AppConfig.errorDetail = "panduan.java,Show_timu()1";
	        navState = 1;       	
	        
	    	currentTimuId = ((HashMap)items.get(currentIndex)).get("timu_id").toString();
	    	lanmuName = ((HashMap)items.get(currentIndex)).get("lanmu_full_name").toString();
	        String temp_html = ((HashMap)items.get(currentIndex)).get("html").toString();
  
	        if(temp_html.length() >= 5){
				setProgressBarIndeterminateVisibility(false);
				nextUpButton.setEnabled(true);
				nextDownButton.setEnabled(true);
				optionGroup.clearCheck();
				//分割显示
				try {
					optionTrueButton.setTextColor(Color.parseColor(AppConfig.dividerColor));
					optionFalseButton.setTextColor(Color.parseColor(AppConfig.dividerColor));
					
					optionTrueButton.setEnabled(true);
					optionFalseButton.setEnabled(true);
					answerEnabled = 1; 
					// The html is split on □: part 1 is the question, 2 the answer, 3 the remark
					// and 4 the insight, and part 0 is not used. Fewer than five parts throw
					// ArrayIndexOutOfBoundsException, which the catch below turns into the error
					// heading with both options disabled.
					String[] option_names = temp_html.split("□");
					String s_lanmu_name = "";
					// Practice mode notes both counts, for example " (可见20题,注册可见50题)", but uses
					// just " (共20题)" when they are equal; the other modes always use the total
					// form.
					if(mode==0){
						s_lanmu_name = s_lanmu_name + " (可见"+ totalCount +"题,注册可见"+ registeredCount +"题)";
						if(totalCount == registeredCount){
							s_lanmu_name = " (共"+ totalCount +"题)";
						}
					}else{
						s_lanmu_name = " (共"+ totalCount +"题)";
					}
				    categoryText.setText(lanmuName+suffix+s_lanmu_name);
					// Numbering is 1-based, so index 0 shows as 1.
					questionText.setText(currentIndex+1 + "、" + option_names[1].toString());
					remarkText.setVisibility(View.INVISIBLE);
					remarkText.setText(option_names[3].toString());
					correctAnswer = option_names[2].toString();
					AppLogger.log(1, getClass().getMethods()[0].getName(), "显示题目3");
					insight = option_names[4].toString();
					AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + insight);
					// With enabledFlag 0, the insight is cut at the last "箴言:" marker; a marker at
					// position 0 leaves it whole.
					if(AppConfig.enabledFlag == 0){
						int jx_index = insight.lastIndexOf("箴言:");
						if(jx_index>0){
							insight = insight.substring(0, jx_index);
							AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + insight);
						}
					}
					if(AppConfig.enabledFlag == 0){
						int jx_index = insight.lastIndexOf("箴言:");
						if(jx_index>0){
							insight = insight.substring(0, jx_index);
							AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + insight);
						}
					}
					insightTitleText.setText("");
					
					//图片
					String my_youtu = ((HashMap)items.get(currentIndex)).get("youtu").toString();

					explainImage =  (ImageView) findViewById(R.id.imageView_pd_jx);

					// Passes youtu with "3" and imageView_pd, then youtu_jx with "13" and
					// imageView_pd_jx, each along with the current id and handler.
					ErrorReporter.startDownload(my_youtu,"3",currentTimuId, R.id.imageView_pd, zt_panduan.this, handler);
					ErrorReporter.startDownload(((HashMap)items.get(currentIndex)).get("youtu_jx").toString(),"13",currentTimuId, R.id.imageView_pd_jx, zt_panduan.this, handler);
					
					AppLogger.log(1, getClass().getMethods()[0].getName(), "显示题目4");

					// The explanation image stays hidden at height 0 until showAnswer reveals it.
					explainImage.setVisibility(View.INVISIBLE);
					explainImage.getLayoutParams().height = 0 ;
					
					// The rate label is refreshed before this question is counted in
					// sectionScore5, so it reflects only the questions shown before this one.
					updateCorrectRate(); //更新正确率按钮
					AppConfig.sectionScore5 ++;  //本次做题个数
					AppLogger.log(1, getClass().getMethods()[0].getName(), "显示题目ok");

				} catch (Exception e) {
					categoryText.setText("发生错误");
					optionTrueButton.setEnabled(false);
					optionFalseButton.setEnabled(false);
				}
	  
	    		AppConfig.errorDetail = "panduan.java,Show_timu()2";
				// 是否已经收藏该试题
				favorited = isFavorited(currentTimuId, "1");
				if (favorited) {
					favButton.setBackgroundResource(R.drawable.sc1);
				}else{
					favButton.setBackgroundResource(R.drawable.sc0);
				}

				int button_tmd = 255;
				if (AppConfig.nightMode) {
					button_tmd = 100;
				}else{
					button_tmd = 255;
				}
				favButton.getBackground().setAlpha(button_tmd);
				favButton.invalidate();
				AppConfig.errorDetail = "panduan.java,Show_timu(0)";

	        }
 
	    }
	    //上一题
	    public void onClick_next_up(View view) {
	    	// Does nothing with fewer than two questions. After onClick_next prefetches, it steps
	    	// back one item and shows it only if navState is then 1; in state 7 it shows the
	    	// current item instead, and in state 0 it waits.
	    	if(items.size() > 1){
		    	//按钮控制
		        onClick_next();

	            if(navState == 0 || navState == 7){
	        		//数据未就绪或初次加载，不移动
				}else{
		    		//显示上一题
					currentIndex -- ;
					// Example: with 5 items, index 0 moves to index 4.
					if (currentIndex < 0 && items.size() > 1) {
						currentIndex = items.size() - 1;
					}
	        		//显示题目
					showQuestion();        			
	        	
				} 
	            if(navState == 7){
	        		//显示题目
					showQuestion();		
				}
	            
				// 输出
	            AppLogger.log(1, getClass().getMethods()[0].getName(), "输出："+pendingIds);
	    	}
	    }
	    //下一题
        public void onClick_next_down(View view) {
	    	// Follows the same flow as onClick_next_up in the forward direction. An empty list
	    	// returns at once, while a single item is simply shown again after the wrap.
	    	if (items.isEmpty()) return;
	    	//按钮控制
	        onClick_next();
            if(navState == 0 || navState == 7){
        		//数据未就绪或初次加载，不移动
			}else{
		    	currentIndex++;
		    	// Example: with 5 items, index 4 wraps to 0.
		    	if (currentIndex >= items.size()) {
		    		currentIndex = 0;
		    	}
        		//显示题目
				showQuestion();        			
	        	
			} 
            if(navState == 7){
        		//显示题目
				showQuestion();	
			}

			// 输出
            AppLogger.log(1, getClass().getMethods()[0].getName(), "输出："+pendingIds);

	    }
        //上一下一题按钮
        public void onClick_next() {
    		// Shared first step of both navigation buttons: it blocks answering and the buttons,
    		// turns the spinner on, fills html for nearby items from the pdt_sj cache, and starts
    		// a download for whatever is still missing. showQuestion is what re-enables the
    		// buttons.
    		answerEnabled = 0; //禁止答题
			nextUpButton.setEnabled(false);
			nextDownButton.setEnabled(false);
        	// 把进度条打开
			setProgressBarIndeterminateVisibility(true);
			//取当前索引的前后3项没有下载数据的timu_id，若有则再取前后6项
			String temp_not_download = AppLogger.collectMissingIds(currentIndex , 3 , items);
			AppLogger.log(1, getClass().getMethods()[0].getName(), "取前3题,取后3题,没有下载数据的timu_id,输出："+temp_not_download);
			if(temp_not_download != ""){
				temp_not_download = AppLogger.collectMissingIds(currentIndex , 6 , items);
			}
			AppLogger.log(1, getClass().getMethods()[0].getName(), "取前6题,取后6题,没有下载数据的timu_id,输出："+temp_not_download);
			// 记录要下载的timu_id
			pendingIds = temp_not_download;
			AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 1 ："+pendingIds);

			// 从数据库中读取已下载的题目数据
			String[] temp_ids = pendingIds.replace("|", "#").split("#");
			for(int i=0;i<temp_ids.length;i++){
				AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_next(), temp_id[i]：" + temp_ids[i]);
				if(AppLogger.isNumeric(temp_ids[i])){
					String temp_html = AppLogger.loadHtml(temp_ids[i], " pdt_sj " , zt_panduan.this);
					// Only cached text longer than 10 characters counts as present; the first item
					// with a matching timu_id receives it, and that id is removed from pendingIds.
					if(temp_html.length() >10){
						for(int h=0; h<items.size(); h++){
							if(((HashMap) items.get(h)).get("timu_id").equals(temp_ids[i])){
								HashMap map = (HashMap) items.get(h);
								map.put("html", temp_html);
								items.set(h, map);
								AppLogger.log(1, getClass().getMethods()[0].getName(), " 从数据库中提取 ："+temp_ids[i]);
								// 剩下待下载的ID
								pendingIds = AppLogger.withoutId(pendingIds, temp_ids[i]); 
								break;
							}
						}
					}else{
						AppLogger.log(1, getClass().getMethods()[0].getName(), " 数据库中不存在  ："+temp_ids[i]);
					}
				}
			}
			AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 2 ："+pendingIds);

			// 判断是否还有数据要下载
			String tmp_ids = pendingIds.replace("|", "");
			// Stripping the pipes leaves only the ids' characters, so any remaining character
			// means a download is needed. In state 7 this switches to 0, so the caller does not
			// show an item yet.
			if(tmp_ids.length()>=1){ //还有未下载的题目
				if(navState == 7) navState = 0;
				//下载数据
				startDownload();
			}

        }
  	    //取更新题库ID列表
		 public String collectPrefetchIds(int count) {
			 // Builds a pipe-terminated list of ids whose html is still empty: up to count items
			 // ending at currentIndex, the count items after it, and items 0 and 1 when
			 // currentIndex + 3 exceeds the list size. Example: with 10 items, currentIndex 8 and
			 // count 3, it checks 8, 7 and 6, then 9, then 0 and 1. Ids can repeat when these
			 // ranges overlap.
			 String ids = "";
			//取前面count项
			for(int i = 0;i < count;i++){
				if(currentIndex - i>=0 && currentIndex - i < items.size() && ((HashMap)items.get( currentIndex - i)).get("html").toString().length() < 1){
					ids = ids+ ((HashMap)items.get(currentIndex - i)).get("timu_id") + "|";
				}
			}
			//取后面count项
			for(int i = 1;i < count+1;i++){
				if(currentIndex + i<items.size() && ((HashMap) items.get(currentIndex + i)).get("html").toString().length() < 1){
					ids = ids + ((HashMap) items.get(currentIndex + i)).get("timu_id") + "|";
				}
			}
			//判断当前题目是否接近最后
			if( currentIndex + 3 > items.size() ){
				//如果是，取第1项，第2项
				if(((HashMap) items.get(0)).get("html").toString().length() < 1){
					ids = ids + ((HashMap) items.get(0)).get("timu_id") + "|";
				}
				if(items.size()>2 && ((HashMap) items.get(1)).get("html").toString().length() < 1){
					ids = ids + ((HashMap) items.get(1)).get("timu_id") + "|";
				}
			}
			return ids;
		}


		 // 下载
		 public void startDownload() {
			 // 把进度条打开
				setProgressBarIndeterminateVisibility(true);
				// 下载线程
				Thread adThread = new Thread(new PanduanLoader(zt_panduan.this));
				adThread.start();
		 }
		 
	    public void openCommentDialog(String dialog_title){
	   		// Opens zt_pinglun_dialog with the given title, the current question id, lanmuId, and
	   		// 判断题 as both kind extras; the menu uses it for the insight and correction entries.
	   		AppConfig.errorDetail = "zt_panduan.java,ld(1)";
			//开启一个新的Activity-评论框
			Intent intent = new Intent();
			intent.setClass(zt_panduan.this, zt_pinglun_dialog.class);
			intent.putExtra("title", dialog_title );
			intent.putExtra("anwser_id", currentTimuId );
			intent.putExtra("lanmu_id_zi", lanmuId );
			intent.putExtra("jiucuo_kind", "判断题");
			intent.putExtra("xinde_kind", "判断题");
			startActivity(intent);  
	   		AppConfig.errorDetail = "zt_panduan.java,ld(0)";
	    }

        //创建菜单
        public boolean onCreateOptionsMenu(Menu menu)//菜单创建函数
        {
        	 // Item ids Menu.FIRST+1 to +6 are the cases handled in onOptionsItemSelected. The
        	 // fourth argument of add sets the display order, so 发表本题心得 comes first and the return
        	 // entry last; a mode outside 0 to 3 gets no return entry.
        	 menu.add(Menu.NONE, Menu.FIRST+1,1, "发表本题心得").setIcon(android.R.drawable.ic_menu_send);
        	 if (mode == 0) {
                menu.add(Menu.NONE, Menu.FIRST+2,6, "返回章节目录").setIcon(android.R.drawable.ic_menu_revert);
			}else 	if (mode == 1) {
                menu.add(Menu.NONE, Menu.FIRST+2,6, "返回错题目录").setIcon(android.R.drawable.ic_menu_revert);
			}else 	if (mode == 2) {
                menu.add(Menu.NONE, Menu.FIRST+2,6, "返回收藏目录").setIcon(android.R.drawable.ic_menu_revert);
			}else 	if (mode == 3) {
                menu.add(Menu.NONE, Menu.FIRST+2,6, "返回查找结果").setIcon(android.R.drawable.ic_menu_revert);
			}
        	 menu.add(Menu.NONE, Menu.FIRST+3,3, "纠错").setIcon(android.R.drawable.ic_menu_help);
        	 menu.add(Menu.NONE, Menu.FIRST+4,5, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces);

        	 if (mode == 2) {
                 menu.add(Menu.NONE, Menu.FIRST+5,2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
			}else{
	        	 menu.add(Menu.NONE, Menu.FIRST+5,2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
			}
        	 menu.add(Menu.NONE, Menu.FIRST+6,4, "清空正确率").setIcon(android.R.drawable.ic_menu_delete);
             return true;
         }
     	  /** 題目區域滑動手勢 */
		 @Override
		    public boolean dispatchTouchEvent(MotionEvent ev) {
		        // Feeds every touch to the detector before normal dispatch, so a fling is detected
		        // even when it starts on the scroll view or a button; the event is still delivered
		        // as usual.
		        gestureDetector.onTouchEvent(ev);
		        return super.dispatchTouchEvent(ev);
		    }
			 /** 關於主題背景的touch監聽事件 */
			 @Override
			    public boolean onTouchEvent(MotionEvent event) {
			        // Receives touches that no child consumed; the detector's result decides
			        // whether the activity claims them.
			        return gestureDetector.onTouchEvent(event);
			    }
			 /**
			  * Turns gestures into messages for handler: what 5 with a direction string for
			  * flings, and what 6 for a long press.
			  */
			 class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {  
		            //主要手势识别算法在这里  
		            @Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		            	AppLogger.log(1, getClass().getMethods()[0].getName(), "e1y - e2y 绝对值" + Math.abs(e1.getY() - e2.getY()));
		            	AppLogger.log(1, getClass().getMethods()[0].getName(), "e1x - e2x 绝对值" + Math.abs(e1.getX() - e2.getX()));
		            
		            	// A fling counts when one axis dominates and its distance exceeds
		            	// AppConfig.dpPadding, with the horizontal tests checked first. Example
		            	// with dpPadding 100: a move of 150 left and 40 down sends "右向左", while 80
		            	// left and 20 down returns false.
		            	float deY = Math.abs(e1.getY() - e2.getY());
		            	float deX = Math.abs(e1.getX() - e2.getX());
					    if(e1.getX() > e2.getX() && deX > deY && deX > AppConfig.dpPadding){  //右向左
					    	  AppLogger.log(1, getClass().getMethods()[0].getName(), "右向左");
				        	     Message msg = new Message();
				        	     msg.obj = "右向左";
				        	     msg.what = 5;
				        	     handler.sendMessage(msg);

					    	  
					     }else if(e1.getX() < e2.getX() && deX > deY && deX > AppConfig.dpPadding){  //左向右
					    	  AppLogger.log(1, getClass().getMethods()[0].getName(), "左向右");
				        	     Message msg = new Message();
				        	     msg.obj = "左向右";
				        	     msg.what = 5;
				        	     handler.sendMessage(msg);



					     }else if(e1.getY() < e2.getY() && deX < deY && deY > AppConfig.dpPadding){  //上向下
					    	  AppLogger.log(1, getClass().getMethods()[0].getName(), "上向下");
			        	     Message msg = new Message();
			        	     msg.obj = "上向下";
			        	     msg.what = 5;
			        	     handler.sendMessage(msg);

			        	     
					     }else if(e1.getY() > e2.getY() && deX < deY && deY > AppConfig.dpPadding){  //下向上
					    	  AppLogger.log(1, getClass().getMethods()[0].getName(), "下向上");
					    	  Message msg = new Message();
				        	     msg.obj = "下向上";
				        	     msg.what = 5;
				        	     handler.sendMessage(msg);

	
					     }else{
					    	 return false;
					     }
		                 return true;  
		                  
		            }
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {                
		                 return true;                 
		            }

		            //必须：用户按下手指时，会触发这个事件
					@Override
					public boolean onDown(MotionEvent e) {                
		                // Returning true from onDown lets the detector keep tracking the gesture,
		                // which onFling and onLongPress depend on.
		                return true;
					}

		            @Override
		            public boolean onSingleTapUp(MotionEvent e) {
		                 return true;  
		            }

					@Override
					public void onShowPress(MotionEvent e) {
						
					}
					//手指按住不放
					@Override  
					public void onLongPress(MotionEvent e) {  
			        	     Message msg = new Message();
			        	     msg.obj = "onLongPress";
			        	     msg.what = 6;
			        	     handler.sendMessage(msg);
		            }
					

	        	      
	        }  
		 
		
		 public boolean onOptionsItemSelected(MenuItem item)
		    {
		        
		        // Returns false after every entry, handled or not. FIRST+4 finishes the activity
		        // and switches MainActivity's tab to 首页, and FIRST+6 zeroes all eight section
		        // counters and relabels the next button.
		        switch (item.getItemId()){
		        case Menu.FIRST+1:
		        	openCommentDialog("做题心得");
                	break;			        
                case Menu.FIRST+2:
                	goBack();
                	break;
                case Menu.FIRST+3:
                	openCommentDialog("题目纠错描述");
                	break;
                case Menu.FIRST+4: //返回主菜单
                	finish();
                    MainActivity.tabHost.setCurrentTabByTag("首页");
	                break;

                case Menu.FIRST+5:  //是否收藏
                	onClick_sc(null);
                	break;
                case Menu.FIRST+6: //清空正确率
                	AppLogger.showToast("清空正确率",Toast.LENGTH_SHORT,zt_panduan.this);
                	AppConfig.sectionScore1 = 0;
                	AppConfig.sectionScore2 = 0;
                	AppConfig.sectionScore3 = 0;
                	AppConfig.sectionScore4 = 0;
                	AppConfig.sectionScore5 = 0;                                   //看题数
                	AppConfig.sectionScore6 = 0;                                   //正确数
                	AppConfig.sectionScore7 = 0;
                	AppConfig.sectionScore8 = 0;
                	updateCorrectRate();
                	break;
          }
		        return false;
		    }

		   
		    //判断是否已收藏
		    public boolean isFavorited(String timu_id , String timu_kind) {
		        // Looks for a shouchang row with this id and kind; a non-numeric id returns false
		        // without touching the database.
		        boolean result = false;
		        if( AppLogger.isNumeric( timu_id ) ) {
					AppLogger.prepareDatabase();
					QuestionDbHelper questionDb = new QuestionDbHelper(zt_panduan.this, AppConfig.dbName);
					SQLiteDatabase db = questionDb.getReadableDatabase();

					 Cursor cursor_ = null;
					 cursor_ = db.rawQuery(" SELECT * from shouchang where timu_id = "+timu_id +" and timu_kind =  "+timu_kind ,null);
					 if (cursor_.getCount() > 0 ) //如果已经收藏过
					 {
						 AppLogger.log(1, getClass().getMethods()[0].getName(), "已收藏");
						 result = true;
					 }else {
						 AppLogger.log(1, getClass().getMethods()[0].getName(), "未收藏");
					 }
					 cursor_.close();
					 db.close();
					 questionDb.close();
					 AppConfig.databaseBusy = 0 ; 

		        }    	
		        return result;
		    }

			//收藏
		    public void onClick_sc(View view) {		    	
		    	// Toggles the favorite: an existing row for the current id with kind 1 is deleted,
		    	// and otherwise one is inserted. The star drawable, favorited and a toast follow
		    	// the new state, and nothing happens when currentTimuId is not numeric.
		    	if(AppLogger.isNumeric(currentTimuId)){
		    		AppLogger.prepareDatabase();
		    		QuestionDbHelper questionDb = new QuestionDbHelper(zt_panduan.this, AppConfig.dbName);
	    		    SQLiteDatabase db = questionDb.getReadableDatabase();
	    		    
		 	        Cursor cursor_ = null;
		 	        cursor_ = db.rawQuery(" SELECT * from shouchang where timu_id = "+currentTimuId +" and timu_kind = 1 ",null);
		 	        if ( cursor_.getCount() > 0 ) //如果已经收藏过
		 	        {
		 	    	    db.execSQL(" delete from  shouchang where timu_id = "+currentTimuId +" and timu_kind = 1 ");
		 	            AppLogger.showToast("删除收藏成功",Toast.LENGTH_SHORT,zt_panduan.this);
		    	    	favButton.setBackgroundResource(R.drawable.sc0);
		    	    	favorited = false;
		 	        }else if (cursor_.getCount() <= 0)
		 	        {
		 	    	    //收藏
		 	    		db.execSQL(" insert into shouchang (timu_id , timu_kind ) values ("+currentTimuId+",1) ; ");
		 	            AppLogger.showToast("收藏成功",Toast.LENGTH_SHORT,zt_panduan.this);
		    	    	favButton.setBackgroundResource(R.drawable.sc1);
		    	    	favorited = true;
		 	        }else if (cursor_.getCount() > 0 )
		 	        {
		    	    	favorited = true;
		    	    	favButton.setBackgroundResource(R.drawable.sc1);
		 	            AppLogger.showToast("此题已收藏",Toast.LENGTH_SHORT,zt_panduan.this);
		 	        }
		 	        cursor_.close();
 	
					 db.close();
					 questionDb.close();
					 AppConfig.databaseBusy = 0 ; 
					 int button_tmd = 255;

					 if (AppConfig.nightMode) {
						 button_tmd = 100;
					 }else{
						 button_tmd = 255;
					 }
					 favButton.getBackground().setAlpha(button_tmd);
					 favButton.invalidate();
		    	}
		    }

		 public void goBack(){
			// Finishes the activity and switches MainActivity's tab to the list for the current
			// mode. For wrong answers and favorites it first broadcasts shuaxin to ask that list
			// to refresh, and find mode only finishes.
			finish();
			if ( mode == 0) {
				MainActivity.tabHost.setCurrentTabByTag("章节练习");			
			}else if ( mode == 1) {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "发送刷新错误列表广播命令 ： shuaxin ");
				Intent intent = new Intent();
				intent.setAction("shuaxin");
				sendBroadcast(intent);
				MainActivity.tabHost.setCurrentTabByTag("错题重做");
			}else if ( mode == 2) {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "发送刷新收藏列表广播命令 ： shuaxin ");
				Intent intent = new Intent();
				intent.setAction("shuaxin");
				sendBroadcast(intent);
	            MainActivity.tabHost.setCurrentTabByTag("收藏夹");
			}
		}
			public void onOptionsMenuClosed(android.view.Menu menu)
		    {
		    }	   
		        
		    /**
		     * Returning true lets the menu built once in onCreateOptionsMenu be shown every time
		     * it is opened.
		     */
		    @Override
			public boolean onPrepareOptionsMenu(Menu menu) {
		    	
		    	return true;
		    }
		    
		    //按下返回键
			public boolean onKeyDown(int keyCode, KeyEvent event){  
	            // Back opens AppLogger's menu dialog with the favorite state and mode and consumes
	            // the key, so the activity is not closed directly; other keys get the default
	            // handling.
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	            	
	            	AppLogger.showMenuDialog( this, favorited , "判断题", mode );
	            	
	            	AppLogger.log(1, getClass().getMethods()[0].getName(), "退出单选");
	            } else{
	            	return super.onKeyDown(keyCode, event);
	            }
	            return true; 
	        } 
	   
	        @Override
			public void onConfigurationChanged(Configuration newConfig) {
	    	  super.onConfigurationChanged(newConfig);  
	          if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
	          }else{
	        	  int orientation = getResources().getConfiguration().orientation;  
	          }
	      }
		    
		    //设置按钮
		    public void onClick_setting(View view) {

		        AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_setting");

		        AppLogger.openSettings(zt_panduan.this);

		    }  
		    public void onClick_back(View view) {

		        AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_back");

		        goBack();

		    }  
		    
		    //开启一个新的Activity-评论框
		    public void openCommentList(){
		   		// Opens zt_pinglun_dialog with no extras, unlike openCommentDialog.
		   		AppConfig.errorDetail = "mainlist.java,ld(1)";
				Intent intent = new Intent();
				intent.setClass( zt_panduan.this , zt_pinglun_dialog.class);
				startActivity(intent);  
		   		AppConfig.errorDetail = "mainlist.java,ld(0)";
		    }  
		    
		      /**
		       * When the countdown ends, both options are enabled again; ticks do nothing.
		       */
		      class ButtonEnableTimer extends CountDownTimer {

		          public ButtonEnableTimer(long millisInFuture, long countDownInterval) {
		              super(millisInFuture, countDownInterval);
		          }

		          @Override
		          public void onTick(long millisUntilFinished) {
		          }

		          @Override
		          public void onFinish() {
		        	  optionTrueButton.setEnabled(true);
		        	  optionFalseButton.setEnabled(true);
		          }

		      }        
	      
	// 注册广播
		public void onResume() {
			super.onResume();
			// The receiverRegistered flag keeps repeated resumes from registering changeReceiver
			// more than once for change_ld and dialog_command.
			IntentFilter filter = new IntentFilter();	
			filter.addAction("change_ld"); //透明度广播
			filter.addAction("dialog_command"); //评论框广播
	        // 注册广播
			if (!receiverRegistered) {
				registerReceiver(changeReceiver, filter);
				receiverRegistered = true;
			}
			AppLogger.log(1, getClass().getMethods()[0].getName(), "注册广播 change_ld , dialog_command");
	    }

	    // 销毁的时候配合onResume取消注册广播
		protected void onDestroy() {
			if (changeReceiver != null) {
				AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
				unregisterReceiver(changeReceiver);
			}
			super.onDestroy();
		}
		/**
		 * Created along with the activity and given this activity; onResume registers it for the
		 * change_ld and dialog_command broadcasts.
		 */
		private BroadcastReceiver changeReceiver = new PanduanBroadcastReceiver(this);
		private boolean receiverRegistered = false;
			//定义Handler对象   
		   public Handler handler = new PanduanHandler(this);
	//改变按钮的透明度
	       public void refreshButtonAlpha(int ld_percent){
				// Applies AppConfig.maxAlpha to both navigation buttons, recomputes window
				// brightness from ld_percent, and reruns applyTheme so the colors match the
				// current night-mode setting.
				AppLogger.log(1, getClass().getMethods()[0].getName(), "change_ld："+ld_percent+" , all_static.button_tmd:"+AppConfig.maxAlpha);
				nextDownButton.getBackground().setAlpha(AppConfig.maxAlpha);
				nextDownButton.invalidate();
				nextUpButton.getBackground().setAlpha(AppConfig.maxAlpha);
				nextUpButton.invalidate();
				AppLogger.applyBrightness(zt_panduan.this , ld_percent); //计算转变透明度
				applyTheme();
	       } 
}
