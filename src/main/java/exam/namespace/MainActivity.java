/*
 * Hosts the tabbed main screen. onCreate loads cached settings and one pending traffic record from
 * the local database into static AppConfig fields, then adds seventeen tabs, each opening its own
 * activity, and hands footer RadioGroup presses to MainTabCheckListener. applyTheme recolours the
 * title bar and five footer buttons for day or night mode and highlights the button that matches
 * AppConfig.productName. tabHost and mainRadio are static, so selectTab can switch tabs from other
 * classes, but only after onCreate has set them. The night button flips the mode, saves it and
 * broadcasts color_change, one of four actions that changeReceiver hears once onResume registers
 * it.
 */
package exam.namespace;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import ms.TreeView.TreeViewActivity;
import ms.TreeView.TreeViewActivity_ct;
import ms.TreeView.TreeViewActivity_luntan;
import ms.TreeView.TreeViewActivity_sc;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;
import common.ExitApplication;
import common.QuestionDatabase;

/**
 * 主界面，通过底部单选按钮切换各功能选项卡。
 */
public class MainActivity extends TabActivity{
	/**
	 * Set in onCreate from R.id.button_night; applyTheme looks the same view up again instead of
	 * reading this field.
	 */
	Button nightButton;
	
	/**
	 * Reassigned on every applyTheme call from R.id.RelativeLayout_title1 before its background is
	 * set.
	 */
	private RelativeLayout titleLayout;
	/**
	 * Each tag is used both as the tab's tag and as its indicator label, so tags must stay unique
	 * for setCurrentTabByTag to find a tab; applyTheme also compares AppConfig.productName against
	 * three of them to choose which footer button to highlight.
	 */
	public static final String TAG_HOME 			= "首页";
	public static final String TAG_CHAPTER_PRACTICE = "章节练习";
	public static final String TAG_SOFTWARE_INTRO 	= "软件说明";
	public static final String TAG_FEEDBACK 		= "意见反馈";
	public static final String TAG_SEARCH 			= "查找";
	public static final String TAG_HELP 			= "使用帮助";
	public static final String TAG_DOWNLOAD_MORE 	= "下载其他软件";
	public static final String TAG_EXAM_NEWS 		= "考试资讯";
	public static final String TAG_WRONG_REDO 		= "错题重做";
	public static final String TAG_FAVORITES 		= "收藏夹";
	public static final String TAG_SETTINGS 		= "设置";
	public static final String TAG_QUIZ_GAME 		= "答题闯关";
	public static final String TAG_CONFIDENCE_TEST  = "信心评测";
	public static final String TAG_FORUM 			= "交流论坛";
	public static final String TAG_FOCUS_TRAINING   = "专注力训练";
	public static final String TAG_FORUM_LIST2 		= "交流论坛列表2";
	public static final String TAG_TROUBLESHOOT     = "故障排查";
	TextView titleView;
	/**
	 * Static so selectTab can reach it without an instance; it stays null until onCreate calls
	 * getTabHost, and each newly created MainActivity replaces it.
	 */
	public static TabHost tabHost;
	/**
	 * Static for the same reason as tabHost; it is set near the end of onCreate's try block, so it
	 * stays null if an earlier step there throws.
	 */
	public static RadioGroup mainRadio;
	/**
	 * Filled in onCreate from the exact display width: 640 gives 100, 480 gives 75, 320 gives 50,
	 * 240 gives 38, and any other width keeps 50.
	 */
	int screenScale;
	
	int tabIndex = 0;
	/**
	 * Assigned once when the activity is constructed; onResume registers it for four actions and
	 * onDestroy unregisters it.
	 */
	private BroadcastReceiver changeReceiver=new MainBroadcastReceiver(this);
	/**
	 * Guards onResume so the receiver is registered once even though onResume runs on every return
	 * to the foreground.
	 */
	private boolean receiverRegistered = false;
	/**
	 * MainHandler is given this activity so that messages it handles can act on the activity.
	 */
	public Handler uiHandler =new MainHandler(this);
			
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, which would otherwise return null.
        setContentView(R.layout.mainfoot);
        AppConfig.appName  = getString(R.string.app_name);
        AppConfig.errorDetail ="MainActivity.java";
        
 		titleView = (TextView) findViewById(R.id.textview_title);
 		titleView.setText(AppConfig.appName);
 		nightButton = (Button) findViewById(R.id.button_night);
        AppLogger.initPrefs((MainActivity)this, AppConfig.prefsName);//加载保存的设置 
        ExitApplication.getInstance().addActivity(this);
        // The elapsed time is measured from AppConfig.lastActiveTime, so repeated calls show cumulative
        // startup cost rather than the cost of each step.
        AppLogger.log(2, this.getClass().getMethods()[0].getName(), "耗时:"+(System.currentTimeMillis()-AppConfig.lastActiveTime)+"毫秒");
        // One try covers the database load, screen sizing and tab setup; if any step throws,
        // ErrorReporter gets the message and every later step in the block is skipped, including
        // adding tabs and the radio listener, while applyTheme below still runs.
        try{
			setProgressBarIndeterminateVisibility(false);
			// Runs before the helper opens the database named AppConfig.dbName.
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper h1 = new QuestionDatabase.QuestionDbHelper(this, AppConfig.dbName);
			SQLiteDatabase db1=h1.getReadableDatabase();
		    
			// Reads every row of the basic table in ascending setting_name order; rows whose name
			// matches none of the branches below are skipped.
			Cursor c=db1.query("basic",new String[] { "setting_name","setting_time","setting_value" }, null,null, null,null, " setting_name asc ");
				        
		    //加载设置值，包括缓存，软件配置等
		    while (c.moveToNext()) {
		    	// Each known name fills AppConfig fields, with savedStamps slots 0 to 4 holding
		    	// the setting_time of the five cache kinds. For example, a row named 缓存考试资讯 puts
		    	// its time in savedStamps[3] and its value in newsListText. A repeated name
		    	// overwrites the earlier row's values, and a null name throws here and drops to
		    	// the catch.
		    	String settingName = c.getString(c.getColumnIndex("setting_name"));
		        if (settingName.equals("缓存说明")) {
					AppConfig.introText = c.getString(c.getColumnIndex("setting_value"));
					AppConfig.savedStamps[0] = c.getString(c.getColumnIndex("setting_time")); 
		        } else if (settingName.equals("缓存栏目")) {
					AppConfig.savedStamps[1] = c.getString(c.getColumnIndex("setting_time")); 
		        } else if (settingName.equals("缓存软件下载")) {
					AppConfig.savedStamps[2] = c.getString(c.getColumnIndex("setting_time")); 
					AppConfig.softwareCache = c.getString(c.getColumnIndex("setting_value"));
		        } else if (settingName.equals("缓存考试资讯")) {
					AppConfig.savedStamps[3] = c.getString(c.getColumnIndex("setting_time"));   
					AppConfig.newsListText = c.getString(c.getColumnIndex("setting_value"));
		        } else if (settingName.equals("缓存题目")) {
					AppConfig.savedStamps[4] = c.getString(c.getColumnIndex("setting_time"));  
		        } else if (settingName.equals("论坛用户名")) {
					AppConfig.forumUser = c.getString(c.getColumnIndex("setting_value"));  
		        } else if (settingName.equals("论坛用户名密码")) {
					AppConfig.forumPassword = c.getString(c.getColumnIndex("setting_value"));  
		        }
		    }
			AppLogger.log(2, this.getClass().getMethods()[0].getName(), "耗时:"+(System.currentTimeMillis()-AppConfig.lastActiveTime)+"毫秒");
		    // Picks the oldest kb row that is not dated today and not yet uploaded; limit 0,1
		    // returns at most one row.
		    Cursor c_kb=db1.rawQuery(" SELECT liuliang,riqi from kb where riqi <> date('now') and upload = 0 order by riqi limit 0,1 ",null); 
		    // When a row is found, its two columns go to AppConfig and every kb row with that same
		    // date is set to upload = 1, so the next launch picks the following date.
		    if (c_kb.getCount()>0){
		    	c_kb.moveToFirst();
		    	AppConfig.trafficValue = c_kb.getString(0);
		    	AppConfig.trafficDate = c_kb.getString(1);
		    	db1.execSQL(" update kb set upload = 1 where riqi = ? ", new Object[] { AppConfig.trafficDate });
		    }
		    // Both cursors are closed here.
		    c_kb.close();
		    c.close();
		    db1.close();
			h1.close();
			// Reset only after the cursors, database and helper are closed.
			AppConfig.databaseBusy = 0;
			LinearLayout l1 = (LinearLayout) findViewById(R.id.linearLayout_tabhost);
			// 刷新背景层
			l1.postInvalidate();
						
					 
			//获取窗口尺寸
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The widths are matched exactly, not by range: a 480-pixel display gives 75, while a
			// 720-pixel one falls through and keeps the default 50.
			screenScale =50;
			if (dm.widthPixels == 640) {
				screenScale = 100;
			} else if (dm.widthPixels == 480) {
				screenScale = 75;
			} else if (dm.widthPixels == 320) {
				screenScale = 50;
			} else if (dm.widthPixels == 240) {
				screenScale = 38;
			}
			AppLogger.log(1,this.getClass().getMethods()[0].getName(),"屏幕尺寸："+ dm.widthPixels);
			AppLogger.setupWindow(this);
			AppLogger.log(2, this.getClass().getMethods()[0].getName(), "耗时:"+(System.currentTimeMillis()-AppConfig.lastActiveTime)+"毫秒");
			
			// The saved night mode is loaded here, before AppConfig.applyTheme and before this
			// activity's own applyTheme at the end of onCreate, which both depend on it.
			AppConfig.nightMode = AppLogger.loadNightMode(this);
			AppConfig.applyTheme();
			// Uses AppConfig.cacheMode, which must already be loaded by initPrefs above.
			applyOrientation();

			//选项卡
			tabHost = getTabHost();
	        TabHost.TabSpec spec_zhuye = tabHost.newTabSpec(TAG_HOME).setIndicator(TAG_HOME);
	        spec_zhuye.setContent(new Intent(this, mainlist.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_zhuye);
	        TabHost.TabSpec spec_dati = tabHost.newTabSpec(TAG_CHAPTER_PRACTICE).setIndicator(TAG_CHAPTER_PRACTICE);
	        spec_dati.setContent(new Intent(this, TreeViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_dati);
	        TabHost.TabSpec spec_fenlei = tabHost.newTabSpec(TAG_SOFTWARE_INTRO).setIndicator(TAG_SOFTWARE_INTRO);
	        spec_fenlei.setContent(new Intent(this, jieshao.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_fenlei);
	        TabHost.TabSpec spec_top = tabHost.newTabSpec(TAG_FEEDBACK).setIndicator(TAG_FEEDBACK);
	        spec_top.setContent(new Intent(this, yijian.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_top);
	        TabHost.TabSpec spec_favorite = tabHost.newTabSpec(TAG_SEARCH).setIndicator(TAG_SEARCH);
	        spec_favorite.setContent(new Intent(this, find.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_favorite);
	        TabHost.TabSpec spec_help = tabHost.newTabSpec(TAG_DOWNLOAD_MORE).setIndicator(TAG_DOWNLOAD_MORE);
	        spec_help.setContent(new Intent(this, software.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_help);
	        TabHost.TabSpec spec_settings = tabHost.newTabSpec(TAG_EXAM_NEWS).setIndicator(TAG_EXAM_NEWS);
	        spec_settings.setContent(new Intent(this, news.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_settings);
	        TabHost.TabSpec spec_wgdt = tabHost.newTabSpec(TAG_WRONG_REDO).setIndicator(TAG_WRONG_REDO);
	        spec_wgdt.setContent(new Intent(this, TreeViewActivity_ct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_wgdt);
	        TabHost.TabSpec spec_mb = tabHost.newTabSpec(TAG_FAVORITES).setIndicator(TAG_FAVORITES);
	        spec_mb.setContent(new Intent(this, TreeViewActivity_sc.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_mb);
	        TabHost.TabSpec spec_mm = tabHost.newTabSpec(TAG_SETTINGS).setIndicator(TAG_SETTINGS);
	        spec_mm.setContent(new Intent(this, setting.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_mm);
	        TabHost.TabSpec spec_jianlou1 = tabHost.newTabSpec(TAG_QUIZ_GAME).setIndicator(TAG_QUIZ_GAME);
	        spec_jianlou1.setContent(new Intent(this, games.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou1);
	        TabHost.TabSpec spec_jianlou2 = tabHost.newTabSpec(TAG_CONFIDENCE_TEST).setIndicator(TAG_CONFIDENCE_TEST);
	        spec_jianlou2.setContent(new Intent(this, superman.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou2);
	        TabHost.TabSpec spec_jianlou3 = tabHost.newTabSpec(TAG_HELP).setIndicator(TAG_HELP);
	        spec_jianlou3.setContent(new Intent(this, help.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou3);
	        TabHost.TabSpec spec_jianlou4 = tabHost.newTabSpec(TAG_FORUM).setIndicator(TAG_FORUM);
	        spec_jianlou4.setContent(new Intent(this, TreeViewActivity_luntan.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou4);
	        TabHost.TabSpec spec_jianlou5 = tabHost.newTabSpec(TAG_FOCUS_TRAINING).setIndicator(TAG_FOCUS_TRAINING);
	        spec_jianlou5.setContent(new Intent(this, xunlian_zzl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou5);
	        TabHost.TabSpec spec_jianlou6 = tabHost.newTabSpec(TAG_FORUM_LIST2).setIndicator(TAG_FORUM_LIST2);
	        spec_jianlou6.setContent(new Intent(this, luntan_list.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou6);
	        TabHost.TabSpec spec_jianlou7 = tabHost.newTabSpec(TAG_TROUBLESHOOT).setIndicator(TAG_TROUBLESHOOT);
	        spec_jianlou7.setContent(new Intent(this, runtest.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        tabHost.addTab(spec_jianlou7);
	        
	        mainRadio = (RadioGroup) this.findViewById(R.id.main_radio);
	        // Attached only after all seventeen tabs have been added.
	        mainRadio.setOnCheckedChangeListener(new MainTabCheckListener(this));
	        
        } catch (Exception err) {
			// Only the message is reported; onCreate goes on to the final log and applyTheme.
			ErrorReporter.reportError("MainActivity,onCreate,"+err.getMessage());
		}
        AppLogger.log(2, this.getClass().getMethods()[0].getName(), "耗时:"+(System.currentTimeMillis()-AppConfig.lastActiveTime)+"毫秒");
        applyTheme();
        AppLogger.log(2, this.getClass().getMethods()[0].getName(), "耗时:"+(System.currentTimeMillis()-AppConfig.lastActiveTime)+"毫秒");
    }
    
    
    /**
     * Repaints the title bar, content background and five footer buttons for the current day or
     * night mode. It then marks the button for AppConfig.productName with its highlighted icon.
     */
    public void applyTheme(){
        // Every view is looked up afresh on each call, so the method can run again after a mode
        // change without relying on cached references.
        FrameLayout tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
        titleLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_title1);
        Button nightBtn= (Button) findViewById(R.id.button_night);
        RadioGroup radio = (RadioGroup) findViewById(R.id.main_radio);
        RadioButton btn0= (RadioButton) findViewById(R.id.radio_button0);
        RadioButton btn1= (RadioButton) findViewById(R.id.radio_button1);
        RadioButton btn2= (RadioButton) findViewById(R.id.radio_button2);
        RadioButton btn3= (RadioButton) findViewById(R.id.radio_button3);
        RadioButton btn4= (RadioButton) findViewById(R.id.radio_button4);
        ImageView img0=(ImageView) findViewById(R.id.imageView1);
        ImageView img1=(ImageView) findViewById(R.id.imageView2);
        ImageView img2=(ImageView) findViewById(R.id.imageView3);
        ImageView img3=(ImageView) findViewById(R.id.imageView4);
        // Night mode hides the four image views, darkens the backgrounds, greys all text to
        // #666666 and swaps in the night footer icons; the else branch restores the day versions.
        if (AppConfig.nightMode){//夜间模式
        	tabContent.setBackgroundColor(Color.parseColor("#000000")); 
        	 
        	img0.setVisibility(View.INVISIBLE);
        	img1.setVisibility(View.INVISIBLE);
        	img2.setVisibility(View.INVISIBLE);
        	img3.setVisibility(View.INVISIBLE);
        	
            titleView.setTextColor(Color.parseColor("#666666"));
            radio.setBackgroundResource(R.drawable.maintab_toolbar_bg_night);
            nightBtn.setBackgroundResource(R.drawable.night1);
            titleLayout.setBackgroundResource(R.drawable.title_bg_night);
            
            btn0.setBackgroundResource(R.drawable.home_btn_bg_night);
            btn1.setBackgroundResource(R.drawable.home_btn_bg_night);
            btn2.setBackgroundResource(R.drawable.home_btn_bg_night);
            btn3.setBackgroundResource(R.drawable.home_btn_bg_night);
            btn4.setBackgroundResource(R.drawable.home_btn_bg_night);
            
            btn0.setTextColor(Color.parseColor("#666666"));
            btn1.setTextColor(Color.parseColor("#666666"));
            btn2.setTextColor(Color.parseColor("#666666"));
            btn3.setTextColor(Color.parseColor("#666666"));
            btn4.setTextColor(Color.parseColor("#666666"));
            
            Drawable drawable1=getResources().getDrawable(R.drawable.foot1_night);
            btn0.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
            Drawable drawable2=getResources().getDrawable(R.drawable.foot2_night);
            btn1.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
            Drawable drawable3=getResources().getDrawable(R.drawable.foot3_night);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
            Drawable drawable4=getResources().getDrawable(R.drawable.foot4_night);
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
            Drawable drawable5=getResources().getDrawable(R.drawable.foot5_night);
            btn4.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null, null);
            // An alpha of 100 out of 255 leaves the night button about 39 percent opaque.
            nightBtn.getBackground().setAlpha(100);//半透明
        } else {//白天模式
        	tabContent.setBackgroundColor(Color.parseColor("#F3FBFF")); 
        	 
        	img0.setVisibility(View.VISIBLE);
        	img1.setVisibility(View.VISIBLE);
        	img2.setVisibility(View.VISIBLE);
        	img3.setVisibility(View.VISIBLE);
        	
            titleView.setTextColor(Color.parseColor("#ffffff"));
            radio.setBackgroundResource(R.drawable.maintab_toolbar_bg);
            nightBtn.setBackgroundResource(R.drawable.night0);
            titleLayout.setBackgroundResource(R.drawable.mmtitle_bg_alpha);
            
            btn0.setBackgroundResource(R.drawable.home_btn_bg);
            btn1.setBackgroundResource(R.drawable.home_btn_bg);
            btn2.setBackgroundResource(R.drawable.home_btn_bg);
            btn3.setBackgroundResource(R.drawable.home_btn_bg);
            btn4.setBackgroundResource(R.drawable.home_btn_bg);
            
            btn0.setTextColor(Color.parseColor("#ffffff"));
            btn1.setTextColor(Color.parseColor("#ffffff"));
            btn2.setTextColor(Color.parseColor("#ffffff"));
            btn3.setTextColor(Color.parseColor("#ffffff"));
            btn4.setTextColor(Color.parseColor("#ffffff"));
            
            Drawable drawable1=getResources().getDrawable(R.drawable.foot1_day);
            btn0.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
            Drawable drawable2=getResources().getDrawable(R.drawable.foot2_day);
            btn1.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
            Drawable drawable3=getResources().getDrawable(R.drawable.foot3_day);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
            Drawable drawable4=getResources().getDrawable(R.drawable.foot4_day);
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
            Drawable drawable5=getResources().getDrawable(R.drawable.foot5_day);
            btn4.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null, null);
            nightBtn.getBackground().setAlpha(255);//不透明
        }
        // Both branches above have just set plain icons on all five buttons, so at most one button
        // ends up highlighted here.
        Drawable chickDay = null;
        
	     // Highlighting: "" goes to btn0, TAG_CHAPTER_PRACTICE to btn1, TAG_SOFTWARE_INTRO to
	     // btn2, TAG_HELP to btn3 and 更多题库 to btn4; any other value highlights none. productName
	     // must not be null, because equals is called on it.
	     if(AppConfig.productName.equals("")){//如无则高亮首页
	    	 if (AppConfig.nightMode){
	    		 chickDay = getResources().getDrawable(R.drawable.foot1_night_chick);
	    		 btn0.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			} else {
				 chickDay = getResources().getDrawable(R.drawable.foot1_day_chick);
				 btn0.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			}
	      } else if (AppConfig.productName.equals(TAG_CHAPTER_PRACTICE)){
	    	 if (AppConfig.nightMode){
	    		 chickDay = getResources().getDrawable(R.drawable.foot2_night_chick);
	    		 btn1.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			} else {
				 chickDay = getResources().getDrawable(R.drawable.foot2_day_chick);
				 btn1.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			}
	       } else if (AppConfig.productName.equals(TAG_SOFTWARE_INTRO)){
	    	 if (AppConfig.nightMode){
	    		 chickDay = getResources().getDrawable(R.drawable.foot3_night_chick);
	    		 btn2.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			} else {
				 chickDay = getResources().getDrawable(R.drawable.foot3_day_chick);
				 btn2.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			}
	       }else if (AppConfig.productName.equals(TAG_HELP)){
		     if (AppConfig.nightMode){
		    	 chickDay = getResources().getDrawable(R.drawable.foot4_night_chick);
		    	 btn3.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			 } else {
				 chickDay = getResources().getDrawable(R.drawable.foot4_day_chick);
				 btn3.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			 }
		    } else if (AppConfig.productName.equals("更多题库")){
		      if (AppConfig.nightMode){
		    	  chickDay = getResources().getDrawable(R.drawable.foot5_night_chick);
		    	  btn4.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			  } else {
				  chickDay = getResources().getDrawable(R.drawable.foot5_day_chick);
				  btn4.setCompoundDrawablesWithIntrinsicBounds(null, chickDay, null, null);
			  }
		     }
	}
    
    /**
     * Flips AppConfig.nightMode, saves it under nightModeKey in the prefsName preferences and
     * refreshes AppConfig's theme. It does not call this activity's applyTheme itself; instead it
     * broadcasts color_change, which changeReceiver is also registered for.
     */
    public void onClick_night(View view){
    	if (AppConfig.nightMode){
    		AppConfig.nightMode=false;
    	}else{
    		AppConfig.nightMode=true;
    	}
    	AppLogger.saveNightMode(AppConfig.nightMode, AppConfig.nightModeKey, AppConfig.prefsName, MainActivity.this);
    	AppConfig.applyTheme();
		Intent titleChangeIntent=new Intent();
		titleChangeIntent.setAction("color_change");
		titleChangeIntent.putExtra("color_change", "");
		MainActivity.this.sendBroadcast(titleChangeIntent);
    	
    }
    
    /**
     * Only writes a log line; it neither navigates nor finishes the activity.
     */
    public void onClick_back(View view){
    	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onClick_back");
    }
    
    public void applyScale(int scale){
		AppLogger.applyBrightness(this, scale) ;
    }
    
    /**
	 * 处理屏幕显示方向
	 */
	public void applyOrientation (){
		// cacheMode 0 follows the sensor and 1 locks landscape; any other value, such as 2 or -1,
		// locks portrait.
		if(AppConfig.cacheMode ==0){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：setting"+AppConfig.cacheMode);
		} else if (AppConfig.cacheMode ==1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：setting"+AppConfig.cacheMode);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "处理广播：setting"+AppConfig.cacheMode);
		}
		// Runs after the orientation request in each branch, so the metrics are read once the new
		// orientation has been requested.
		AppConfig.readScreenMetrics(this);
	}
	
    @Override
    public void onResume(){
    	super.onResume();
    	
    	// Registered on the first resume only and unregistered in onDestroy.
    	if (!receiverRegistered) {
    	IntentFilter filter=new IntentFilter();
    	// The four actions are handled by MainBroadcastReceiver; color_change is also the action
    	// that onClick_night sends.
    	filter.addAction("change_titel");
    	filter.addAction("change_sceen");
    	filter.addAction("change_ld");
    	filter.addAction("color_change");
        this.registerReceiver(changeReceiver, filter);
        receiverRegistered = true;
    	}
    }
    
    @Override
    protected void onDestroy(){
    	if (changeReceiver!=null) {
    		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
        	// Unregistered before super.onDestroy so the receiver is released while the activity
        	// is still valid.
        	this.unregisterReceiver(changeReceiver);
    	}
    	
        super.onDestroy();
    }
   
    /**
	 * 清除底部按钮的选中状态并切换到相应的选项卡
	 * @param tag 选项卡的标志
	 */
    static public void selectTab(String tag) {
    	// Works only after a MainActivity's onCreate has set both static fields. clearCheck leaves
    	// no footer button checked, and RadioGroup reports this to MainTabCheckListener with id -1
    	// before the tab switch.
    	mainRadio.clearCheck();
        tabHost.setCurrentTabByTag(tag);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			
	     }else {
	    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	    		
	    	}
	     }
    }

}
