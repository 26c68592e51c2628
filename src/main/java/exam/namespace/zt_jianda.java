/*
 * Shows short-answer questions one at a time from a list read out of the local SQLite database,
 * with previous and next buttons, swipe gestures, a toggle that shows the answer, and favourites.
 * onCreate reads the list mode and column id from the Intent, and load_zjlx then fills
 * listitem_timu with one map per question whose html starts empty. onClick_next fills html for
 * nearby entries from the local cache and starts a background load for any ids still missing.
 * Show_timu renders the entry at now_num once its html is long enough, and Show_yd_timu renders
 * text that arrives later while load_jd_ing is 1. displayState and load_jd_ing coordinate these
 * paths, and every database action opens and closes its own short-lived helper.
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
import common.QuestionDatabase;

public class zt_jianda extends Activity
{

	private RelativeLayout title1;
	private TextView title2;
	/**
	 * Each element is a HashMap with keys xuhao, dengji, timu_id, lanmu_id, lanmu_full_id,
	 * lanmu_full_name, html, did, youtu and youtu_jx. html starts as "" and is filled from the
	 * cache; load_id_from_list treats an entry as missing below 1 character and Show_timu below 5.
	 */
	java.util.ArrayList<HashMap<String, Object>> listitem_timu = new ArrayList<>();
	/**
	 * Tracks whether the current question has a shouchang row; Show_timu and onClick_sc update it,
	 * and onKeyDown passes it to AppLogger.handleBack.
	 */
	boolean star =false;
	/**
	 * Holds the lanmu_id extra, not a question id; it is matched against lanmu_full_id in
	 * load_zjlx and passed on as lanmu_id_zi by openCommentDialog.
	 */
	private String anwser_id="";
	private String xuhao_str="";
	/**
	 * answer_str and xinde_str hold parts of the current html that stay hidden until onClick_daan
	 * shows them.
	 */
	private String answer_str="";
	private String xinde_str ="";
	private String first_zm="";
	private TextView t_lanmu_name;
	private TextView t_tm_name;
	TextView t_answer_name;
	private TextView t_xingde_name;
	Button b_up;
	Button b_down;
	Button b_da;
	private LinearLayout layout_all;
	private ScrollView scroll_jdt;
	private ImageView img_tm;
	private ImageView img_tm1;
	private Button img_star;
	/**
	 * State 7 is set only in onCreate and becomes 0 in onClick_next when a background load is
	 * needed; Show_timu sets 1, then 2 after a complete render. The navigation methods move
	 * now_num only when the state is neither 0 nor 7.
	 */
	int displayState =0; //7=首次启动  0=等待下载  1=开始显示题目  2=题目已显示
	int huida_kind =0 ; //0=章节   1=错题列表   2=收藏夹     3=查找
	String download_timu_id="";
	/**
	 * Show_yd_timu scans these three slots in order, takes the first one longer than 5 characters
	 * and empties it.
	 */
	String[] html_yd = new String[] {"","",""};
	private int now_num =0;  //当前题目在列表中的位置
	/**
	 * all_num is the number of rows loaded; reg_all_num is either a count from jdt_lanmu or a copy
	 * of all_num, and Show_timu compares the two to choose the heading suffix.
	 */
	private int all_num=0;
	private int reg_all_num=0;
	/**
	 * Used only when huida_kind is 3: find_timu_id is the question sorted first, find_id_str is
	 * the OR chain of placeholders, and find_ids holds the trimmed ids bound to that chain in the
	 * same order.
	 */
	private String find_timu_id="0";
	private String find_id_str="";
	private String[] find_ids = new String[0];
	View.OnTouchListener ltochlisener ;
    /**
     * Set by onClick_next and by Show_timu when html is missing; Show_yd_timu acts only while it
     * is 1 and clears it.
     */
    int load_jd_ing=0;  //1：等待题目数据
    /**
     * Id of the question on screen; answer recording, favourites and the comment dialog all key on
     * it.
     */
    private String timu_id_string;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Registers with ExitApplication so this activity can be closed together with the others
    	// it holds.
    	ExitApplication.getInstance().addActivity(this);
    	// State 7 makes the first onClick_next_down show the entry at now_num in place instead of
    	// advancing.
    	displayState = 7;
    	AppConfig.errorDetail= "jianda.java";
        // requestWindowFeature has to come before setContentView, otherwise Android throws; the
        // title-bar spinner it enables is turned on and off around loads.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.zt_jianda);
        setProgressBarIndeterminateVisibility(false);
     
        AppLogger.applyBrightness(this,AppConfig.dimAlpha);

        /**
         * 设置横竖屏显示
         */
        if (AppConfig.cacheMode == 0) { //自动旋转
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (AppConfig.cacheMode == 1) {  //横屏显示
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if (AppConfig.cacheMode == 2) { //竖屏显示
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
  
        title1 =(RelativeLayout)findViewById(R.id.RelativeLayout_title1);
        title1.setBackgroundResource(R.drawable.mmtitle_bg_alpha);
        img_star =(Button)findViewById(R.id.button_sc);
        t_lanmu_name =(TextView)findViewById(R.id.textView_jianda_lanmu);
        title2 =(TextView)findViewById(R.id.textview_title);
        t_tm_name =(TextView)findViewById(R.id.textView_jiandan_timu);
        t_answer_name =(TextView)findViewById(R.id.textView_jiandan_daan);
        t_xingde_name =(TextView)findViewById(R.id.textView_xinde);
        b_up =(Button)findViewById(R.id.button_jianda_next_up);
        b_down =(Button)findViewById(R.id.button_jianda_next_down);
        b_da =(Button)findViewById(R.id.button_jianda_daan);
        b_da.setText("显示答案");
        scroll_jdt =(ScrollView)findViewById(R.id.scrollView_jianda);
        layout_all =(LinearLayout)findViewById(R.id.LinearLayout_jianda_all);
        img_tm1 =(ImageView)findViewById(R.id.imageView_jd_jx);
        //创建GestureDetector实例，主要用以识别滑动事件
        gestureDetector = new GestureDetector(this,  new GestureListener());  
        
        // toString on a missing extra throws NullPointerException, and "cuoti" has to be an
        // integer string or parseInt throws NumberFormatException.
        anwser_id = getIntent().getCharSequenceExtra("lanmu_id").toString() ;
        huida_kind =Integer.parseInt(getIntent().getCharSequenceExtra("cuoti").toString());
        download_timu_id ="";
        // In search mode one placeholder clause is built per id. Example: "12, 15" splits into
        // "12" and " 15", which are trimmed; find_id_str becomes two "jdt_answer.[timu_id] = ? or"
        // clauses ended by "1 = 2", so the last "or" has a false operand and the chain stays valid
        // SQL.
        if  (huida_kind == 3)
        {
	  	    find_timu_id = getIntent().getCharSequenceExtra("find_id").toString() ;
	  	    String  timu_id_str = getIntent().getCharSequenceExtra("timu_id").toString() ;
	  	    String [] find_id = timu_id_str.split(",");
	        String where_str="";
	        for (int i=0 ; i<find_id.length ; i++)
	        {
	            where_str += "  jdt_answer.[timu_id] = ? or " ; 
	            find_id[i] = find_id[i].trim();
	        }
	        where_str +=" 1 = 2 ";
	        find_id_str = where_str;
	        find_ids = find_id;
        }
      System.out.println("find_id_str \uFF1A" + find_id_str) ;
      System.out.println("huida_kind \uFF1A" + huida_kind) ;

      // The window title names the list mode; any value outside 1 to 3 gets the plain title.
      if  (huida_kind == 1)
      {
      	this.setTitle("金牌题库  -  简答题(错题)");
      }
      else if  (huida_kind == 2)
      {
    	this.setTitle("金牌题库  -  简答题(收藏)");  
      }
      else if  (huida_kind == 3)
      {
      	this.setTitle("金牌题库  -  简答题(查找)");
      }
      else
      {
      	this.setTitle("金牌题库  -  简答题");  
      }       
        
        // Uses the same " jdt_sj " key string, spaces included, that onClick_next passes to
        // loadCachedHtml.
        AppLogger.prepareTable(" jdt_sj " , 10 , this) ;
        
        // The list has to be loaded before onClick_next_down below, because that call reads
        // listitem_timu and now_num.
        load_zjlx(AppConfig.questionsPerPage+"");
        // The buttons stay disabled until Show_timu or Show_yd_timu renders a question with text
        // and turns them back on.
        b_up.setEnabled(false);
        b_down.setEnabled(false);
        b_da.setEnabled(false);
        // Because displayState is still 7, this shows the entry chosen by load_zjlx without
        // advancing, unless onClick_next had to start a download and so changed the state to 0.
        onClick_next_down(null);
        
        // Starts JiandaPreloadRunnable on its own thread after the first display attempt.
        new Thread(new TransparencyTask(handler)).start();
        //换肤
        applyTheme();
      }  
    
    
    /**
     * Chooses the night or day look from AppConfig.nightMode: night dims the three title buttons
     * to alpha 100 of 255 and uses the night drawables and grey text, while day restores alpha
     * 255, white text and the blue buttons. The AppConfig colour strings are applied in both
     * cases; Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    public void applyTheme(){
    	if(AppConfig.nightMode){
    		//各种 选项的背景色
    		findViewById(R.id.button_sc).getBackground().setAlpha(100);
    		findViewById(R.id.button_back).getBackground().setAlpha(100);
    		findViewById(R.id.button_setting).getBackground().setAlpha(100);			

    		//标题文字
    		title2.setTextColor(Color.parseColor("#666666"));
    		//标题
    		title1.setBackgroundResource(R.drawable.title_bg_night);

    		b_da.setBackgroundResource(R.drawable.button_night);
    		b_up.setBackgroundResource(R.drawable.button_night);
    		b_down.setBackgroundResource(R.drawable.button_night);

    		b_da.setTextColor(Color.parseColor("#666666"));
    		b_down.setTextColor(Color.parseColor("#666666"));
    		b_up.setTextColor(Color.parseColor("#666666"));
    	}else{
    		findViewById(R.id.button_sc).getBackground().setAlpha(0xFF);
    		findViewById(R.id.button_back).getBackground().setAlpha(0xFF);
    		findViewById(R.id.button_setting).getBackground().setAlpha(0xFF);		

    		title2.setTextColor(Color.parseColor("#ffffff"));
    		title1.setBackgroundResource(R.drawable.mmtitle_bg_alpha);

    		b_da.setBackgroundResource(R.drawable.button_blue_1);
    		b_up.setBackgroundResource(R.drawable.button_blue_1);
    		b_down.setBackgroundResource(R.drawable.button_blue_1);

    		b_da.setTextColor(Color.parseColor("#ffffff"));
    		b_down.setTextColor(Color.parseColor("#ffffff"));
    		b_up.setTextColor(Color.parseColor("#ffffff"));

    	}
    	//应用 css 设置
       	t_xingde_name.setTextColor(Color.parseColor(AppConfig.tabTextColor));
       	t_lanmu_name.setTextColor(Color.parseColor(AppConfig.panelColor));
    	t_tm_name.setTextColor(Color.parseColor(AppConfig.backgroundColor));
       	t_answer_name.setTextColor(Color.parseColor(AppConfig.tabSelectedColor));
       	layout_all.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
    }
 
    //按等级读取题目列表
    public void load_zjlx(String xd_zd) 
    {

    	// Appends to listitem_timu without clearing it, so it relies on being called once, from
    	// onCreate. Afterwards it sets all_num, reg_all_num and the starting now_num.
    	AppConfig.errorDetail="jianda.java,load_xzt()";
  
        AppLogger.prepareDatabase();
		System.out.println("读取等级内  可以做的判断题列表") ;
		
        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(zt_jianda.this,AppConfig.dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        String selectstr ="";
        // The nine selected columns are read back by index 0 to 8 in this same order further down,
        // so the two lists have to change together.
        selectstr += "  SELECT jdt_answer.[xuhao], jdt_answer.[dengji], jdt_answer.[timu_id], jdt_answer.[lanmu_id] , lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] , jdt_answer.[did] , jdt_answer.[youtu], jdt_answer.[youtu_jx]";
        selectstr += "  FROM jdt_answer LEFT OUTER JOIN ";
        selectstr += "  lanmu ON jdt_answer.[lanmu_id] = lanmu.[lanmu_id] ";
        java.util.ArrayList<String> sql_args = new ArrayList<>();
        // xd_zd goes into the SQL text and SQLite divides the two integers, so "5" keeps dengji
        // values of 2 or less. The LIKE wraps the id in pipes: id 3 matches "|1|3|" but not
        // "|13|".
        selectstr += "  where jdt_answer.[dengji] <= "+xd_zd+" / 2 and lanmu.[lanmu_full_id] like '%|' || ? || '|%' ";
        sql_args.add(anwser_id);

        // Mode 1 keeps ids that have an answer row of timu_kind 2, mode 2 keeps ids in shouchang,
        // and mode 3 adds the OR chain. Its arguments follow anwser_id, which keeps them in the
        // same order as the placeholders.
        if (huida_kind == 1)
    	{
        	selectstr += "  and jdt_answer.[timu_id] in ( select timu_id from answer where timu_kind = 2 )  " ;    		
    	} 	
        else if (huida_kind == 2)
    	{
    		selectstr += "  and jdt_answer.[timu_id] in ( select timu_id from shouchang where timu_kind = 2 )  " ; 
    	}
        else if (huida_kind == 3)
    	{
    		selectstr +=   "  and ( " + find_id_str + " )  " ;
    		for (String id : find_ids)
    		{
    			sql_args.add(id);
    		}
    	} 	
        
        // Outside search mode, rows with the larger did value come first, then rows in ascending
        // xuhao. In search mode the CASE placeholder is the last "?", so find_timu_id is appended
        // last and that question sorts first.
        if (huida_kind != 3)
        {
            selectstr += " order by [did] desc , [xuhao] asc ; ";
        } 
        else
        {
            selectstr +=" order by case when" ;
            selectstr += " [timu_id] = ?";
            sql_args.add(find_timu_id);
            selectstr +=" then 0 else 1 end ;";   //查找的题目排在最前
        } 	  
        
        Cursor cursor = db.rawQuery( selectstr, sql_args.toArray(new String[0]));
        while (cursor.moveToNext())
        {
            // Concatenating "" turns a NULL did, youtu or youtu_jx column into the text "null",
            // not an empty string.
            HashMap map = new HashMap();
            map.put("xuhao" , cursor.getString(0));
            map.put("dengji" , cursor.getString(1));
            map.put("timu_id" , cursor.getString(2));
            map.put("lanmu_id" , cursor.getString(3));
            map.put("lanmu_full_id" , cursor.getString(4));
            map.put("lanmu_full_name" , cursor.getString(5));
            map.put("html" , "");
            map.put("did" , cursor.getString(6)+"");
            map.put("youtu" , cursor.getString(7)+"");
            map.put("youtu_jx" , cursor.getString(8)+"");
            listitem_timu.add(map);
            // In mode 0 the rows with did "1" sort first, so counting them puts now_num on the
            // first row without did 1. Example: did values 1, 1, 0, 0 give now_num 2. If every row
            // has did 1, the count reaches getCount and wraps to 0.
            if (map.get("did").toString().equals("1") && huida_kind ==0)
            {
            	now_num++;
     			if (now_num >= cursor.getCount())
    			{
    				now_num=0;
    			}
            }
        }    
        cursor.close();
        all_num = listitem_timu.size();
        System.out.println("now_all_num "+all_num);
        // A difficulty string shorter than 3 characters counts matching jdt_lanmu rows; the id is
        // bound with its pipes, so id 3 does not match "13". count(*) always returns one row, so
        // moveToFirst is safe to skip checking.
        if (xd_zd.length() < 3)
        {
	        cursor = db.rawQuery( "  SELECT count(*) from jdt_lanmu where jdt_lanmu.[lanmu_full_id] like '%' || ? || '%' ;", new String[] {"|" + anwser_id + "|"});            
	        cursor.moveToFirst();
	        reg_all_num= cursor.getInt(0);
	        cursor.close();       
        }
        else
        {
            reg_all_num = all_num;
        }
        
        System.out.println("reg_all_num "+reg_all_num);
        // Each database method closes the db and helper and resets AppConfig.databaseBusy to 0 in
        // the same way.
        db.close();
        dbHelper.close();
        AppConfig.databaseBusy=0;
        System.out.println("listitem_timu " + listitem_timu.size());
        System.out.println("读取完成") ;
    }
    
    
    //先从本地缓存补全前后题目，仍缺少的交给下载线程
    public void onClick_next()
    {
    	// Always sets load_jd_ing to 1. getNeighbourIds is first asked for ids around now_num
    	// within 3, and only when that returns something is it asked again within 6;
    	// download_timu_id holds the wider result, or "" when nothing is missing.
    	System.out.println("onClick_next()");
    	AppConfig.errorDetail="jianda.java,onClick_next()";
    	load_jd_ing=1;

    	String xz_pre ="";
    	String xz_next="";
    	xz_pre=AppLogger.collectMissingIds(now_num, 3,listitem_timu);
    	System.out.println("取前3题,取后3题,没有下载数据的timu_id,输出：" + xz_pre);
    	if (xz_pre !="")
    	{
    		xz_next=AppLogger.collectMissingIds(now_num, 6,listitem_timu);
    	}
    	System.out.println("取前6题,取后6题,没有下载数据的timu_id,输出：" + xz_next);
    	download_timu_id = xz_next;
    	System.out.println(" download_timu_id 1 ："+download_timu_id);
    	
    	// Pipes become '#' before splitting, and split drops the trailing empty part: "12|15|"
    	// gives "12" and "15".
    	String[] temp_id = download_timu_id.replace("|", "#").split("#");
    	for (int i = 0; i < temp_id.length; i++)
    	{
    		System.out.println("onClick_next(), temp_id[i]："+temp_id[i]);
        	// Only cached html longer than 10 characters is accepted. It is stored into the
        	// matching map and the id with its "|" is removed, so "12|15|" with 12 cached leaves
        	// "15|" for the thread.
        	if (AppLogger.isNumeric(temp_id[i]))
        	{
        	   String find_cache_html = AppLogger.loadHtml(temp_id[i], " jdt_sj ", this);
        	   if (find_cache_html.length() > 10)
        	   {
        		   for (int i1 = 0; i1 < listitem_timu.size(); i1++)
        		   {
        			   if (((HashMap) listitem_timu.get(i1)).get("timu_id").equals(temp_id[i]))
        			   {
        				   HashMap tempmap = (HashMap) listitem_timu.get(i1);
        				   tempmap.put("html", find_cache_html);
        				   listitem_timu.set(i1, tempmap);
        				   System.out.println(" 从数据库中提取 ："+temp_id[i]);
        				   download_timu_id=AppLogger.withoutId(download_timu_id, temp_id[i]);
        				   break;
        			   }
        		   }
        	   }
        	   else
        	   {
        		   System.out.println(" 数据库中不存在  ："+temp_id[i]);
        	   }
        	} 
    	}
    	System.out.println(" download_timu_id 2 ："+download_timu_id);
    	// The background load starts only if some id is still missing once the pipes are stripped;
    	// when the cache covered everything, displayState keeps its value and no thread starts.
    	if (download_timu_id.replace("|", "").length() >= 1)
    	{
     	   if (displayState==7)
     	   {
     		  displayState=0;
     	   }
     	   Thread_load_jdt() ;
    	}
    }
    
    /**
     * Does nothing when the list has fewer than two entries. In states 1 and 2 it steps back with
     * wrap-around, so now_num 0 in a list of 5 becomes 4; in state 7 it shows the current entry,
     * and in state 0 it only requests data.
     */
    public void onClick_next_up(View view)
    {
        
    	AppConfig.errorDetail="jianda.java,onClick_next_up()";
    	
   	if (listitem_timu.size() >1)
   		{
   		onClick_next();
   			if (displayState!=0 &&displayState!=7)
   			{
   				now_num--;
   				if (now_num < 0 && listitem_timu.size() >1)
   				{
   					now_num=listitem_timu.size()-1;
   				}
   				Show_timu();
   			}
   			else if (displayState==7)
   			{
   				Show_timu();
   			}
   			System.out.println("输出："+download_timu_id);
   		}   
    	
    }

    /**
     * Steps forward with wrap-around: now_num 4 in a list of 5 becomes 0. State 7 shows the
     * current entry, and state 0, set when a download had to start, shows nothing yet.
     */
    public void onClick_next_down(View view)
    {      
   		System.out.println("onClick_next_down(View view)："+download_timu_id);
     	AppConfig.errorDetail="jianda.java,onClick_next_down()";
    	onClick_next();
		if (displayState!=0 &&displayState!=7)
		{
			now_num++;
			if (now_num >= listitem_timu.size())
			{
				now_num=0;
			}
			Show_timu();
		}
		else if (displayState==7)
		{
			Show_timu();
		}
		
    }
    
    /**
     * Collects ids whose html is empty, from now_num back to now_num-fwjs+1 and forward to
     * now_num+fwjs, skipping indexes outside the list. Each id is followed by "|", for example
     * "7|9|".
     */
    public String load_id_from_list(int fwjs)
    {
    	AppConfig.errorDetail="jianda.java,load_id_from_list222()";
    	String back_timu_id="";
    	for (int i = 0; i < fwjs; i++)
    	{
    		if (now_num-i >= 0 && (now_num-i <listitem_timu.size()) && ((HashMap) listitem_timu.get(now_num-i)).get("html").toString().length()<1)
    		{
    			back_timu_id +=((HashMap) listitem_timu.get(now_num-i)).get("timu_id")+"|";
    		}
    	}	
    	for (int i = 1; i < fwjs+1; i++)
    	{
    		if (now_num+i <listitem_timu.size() && ((HashMap) listitem_timu.get(now_num+i)).get("html").toString().length()<1)
    		{
    			back_timu_id +=((HashMap) listitem_timu.get(now_num+i)).get("timu_id")+"|";
    		}
    	}
    	// Near the end of the list, the first two entries are added too, to cover the wrap-around.
    	// Example: size 10, now_num 8, fwjs 3 checks indexes 8, 7, 6 and 9, then 0 and 1 because
    	// 11 > 10; index 1 is added only when the size exceeds 2.
    	if (now_num+3 > listitem_timu.size())
    	{
    		if (((HashMap) listitem_timu.get(0)).get("html").toString().length()<1)
    		{
    			back_timu_id +=((HashMap) listitem_timu.get(0)).get("timu_id")+"|";
    		}
    		if (listitem_timu.size() > 2 && ((HashMap) listitem_timu.get(1)).get("html").toString().length()<1)
    		{
    			back_timu_id +=((HashMap) listitem_timu.get(1)).get("timu_id")+"|";
    		}
    	}

    	return back_timu_id;
    }
    
    /**
     * Turns on the title-bar spinner before JiandaLoadRunnable starts on a new thread; Show_timu
     * and Show_yd_timu turn it off once text is rendered.
     */
    public void Thread_load_jdt() 
    {
    	AppConfig.errorDetail="jianda.java,Thread_load_jdt()";
    	setProgressBarIndeterminateVisibility(true);     	
    	new Thread(new QuestionLoader(this)).start();
    	    	
    }
	
    private GestureDetector gestureDetector;  
    /**
     * Every touch reaches the detector before normal dispatch, so swipes over the ScrollView and
     * buttons are still seen, and the detector's result is ignored so the child views still get
     * the events.
     */
    @Override  
	public boolean dispatchTouchEvent(MotionEvent ev) {  
        //当有action传递到onTouchEvent事件中时，由gestureDetector将分析手势并传递到onFling事件中  
        gestureDetector.onTouchEvent(ev);  
        return super.dispatchTouchEvent(ev);  
    }
    
    /**
     * Reached only for touches that no child view consumed.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) { 

        return gestureDetector.onTouchEvent(event);  
	}
    
    /** 
     * 自定义手势监听器，滑动和长按通过handler通知界面
     */  
    class GestureListener extends GestureDetector.SimpleOnGestureListener {  
    	@Override
    	public boolean onSingleTapUp(MotionEvent e)
    	{
        	return true;
    	}
        /**
         * Returning true from onDown lets onTouchEvent report the gesture as handled, so the rest
         * of its events keep arriving there.
         */
        @Override  
        public boolean onDown(MotionEvent arg0) {    
        	return true;
        }  
              
        @Override  
        public void onLongPress(MotionEvent e) {  
        	// A long press sends a what=4 message to handler with "onLongPress" as obj.
        	Message msg = new Message();
        	msg.obj ="onLongPress";
        	msg.what =4;
        	handler.sendMessage(msg);
        }  
  
        @Override  
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {  
            return true;  
        }  
        @Override  
        public void onShowPress(MotionEvent e) {  
        }  
 
        /**
         * A fling counts only along its dominant axis and only if that distance exceeds
         * AppConfig.dpPadding. Example: from (300,100) to (100,130) with dpPadding 50 gives dx 200
         * > dy 30 > 50? No: dx 200 beats dy 30 and exceeds 50, so it is right-to-left. Every
         * direction sends what=3 with its direction text; ties and short flings return false.
         */
        @Override  
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,  
                float velocityY) {  
            System.out.println("e1y - e2y 绝对值" + Math.abs(e1.getY()-e2.getY()));
            System.out.println("e1x - e2x 绝对值" + Math.abs(e1.getX()-e2.getX()));
           if (e1.getX() > e2.getX()&& Math.abs(e1.getX()-e2.getX()) >Math.abs(e1.getY()-e2.getY())  &&  Math.abs(e1.getX()-e2.getX())  > AppConfig.dpPadding) //右向左
           {
         	  System.out.println("右向左");
          	Message msg = new Message();
          	msg.obj ="右向左";
          	msg.what =3;
          	handler.sendMessage(msg);
           }
           else if (e1.getX() < e2.getX() && Math.abs(e1.getX()-e2.getX()) >Math.abs(e1.getY()-e2.getY()) && Math.abs(e1.getX()-e2.getX())  > AppConfig.dpPadding)//左向右
           {
        	  System.out.println("左向右");
            	Message msg = new Message();
            	msg.obj ="左向右";
            	msg.what =3;
            	handler.sendMessage(msg);
           }
           else if (e1.getY() < e2.getY()&& Math.abs(e1.getX()-e2.getX()) < Math.abs(e1.getY()-e2.getY())  && Math.abs(e1.getY()-e2.getY()) > AppConfig.dpPadding )   //上向下
           {
         	  System.out.println("上向下");
          	Message msg = new Message();
          	msg.obj ="上向下";
          	msg.what =3;
          	handler.sendMessage(msg);
           }
           else if (e1.getY() > e2.getY()&& Math.abs(e1.getX()-e2.getX()) < Math.abs(e1.getY()-e2.getY()) && Math.abs(e1.getY()-e2.getY()) > AppConfig.dpPadding  )   //下向上
           {
        	   System.out.println("下向上");
         	Message msg = new Message();
         	msg.obj ="下向上";
         	msg.what =3;
         	handler.sendMessage(msg);
           }
           else
           {
               return false;  
           }
           return true;  
        }  

          
    } 
    // 处理线程发送过来的信息    

   public Handler handler = new ExamMessageHandler(this);

    /**
     * Registered in onResume for change_ld and dialog_command and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver=new JiandaBroadcastReceiver(this);
    private boolean receiverRegistered = false;
	/**
	 * Renders listitem_timu[now_num]. If its html is shorter than 5 characters, the method only
	 * sets load_jd_ing, so Show_yd_timu can render later, and leaves displayState at 1 with the
	 * buttons untouched. Otherwise the html is split on '□': part 1 is the question, part 2 the
	 * answer, part 3 the xinde text, and part 0 is not used here.
	 */
	public void Show_timu()
    {	
		// Resets the scroll and the button label first, because the answer starts hidden for each
		// new question.
		scroll_jdt.scrollTo(0, 0);
		b_da.setText("显示答案");
    	 AppConfig.errorDetail="jianda.java,Show_timu()";
     	 displayState =1;
    	 if (listitem_timu.isEmpty())
    	 {
    		 return;
    	 }
    	 timu_id_string = (((HashMap) listitem_timu.get(now_num)).get("timu_id")).toString();
    	 xuhao_str = (((HashMap) listitem_timu.get(now_num)).get("xuhao")).toString();
    	 first_zm   = (((HashMap) listitem_timu.get(now_num)).get("lanmu_full_name")).toString();
    	 String text_html = (((HashMap) listitem_timu.get(now_num)).get("html")).toString();
    	 System.out.println("Show_timu(),anwser_id:"+timu_id_string);
         if (text_html.length()<5)
         {
        	 load_jd_ing = 1;
         }
         else
         {
             String all_shuzi  ="";
             // In mode 0, all_num 20 with reg_all_num 50 gives " (可见20题,注册可见50题)"; equal counts,
             // and every other mode, give " (共20题)".
             if (huida_kind == 0)
        	 {
        		 all_shuzi =" (可见"+all_num+"题,注册可见"+reg_all_num+"题)";
        		 
        		 if (all_num == reg_all_num)
        		 {
        			 all_shuzi = " (共"+all_num+"题)";
        		 }
        	 }
         	else
         	{
         		all_shuzi = " (共"+all_num+"题)";
         	} 


     		// The buttons are enabled before the try block, so malformed html still leaves
     		// navigation usable.
     		setProgressBarIndeterminateVisibility(false);
     	    b_up.setEnabled(true);
     	    b_down.setEnabled(true);
     	    b_da.setEnabled(true);

         	try
            {
         		System.out.println("Show_timu(),1");
         		String texts[] = text_html.split("□");
         		t_lanmu_name.setText(first_zm+all_shuzi);
         		// The number shown is the list position now_num+1, not xuhao. Html with fewer than
         		// four parts throws inside the try, leaving displayState at 1 and the views partly
         		// updated.
         		t_tm_name.setText((now_num+1)+"、"+texts[1].toString().trim());
         		t_answer_name.setVisibility(View.INVISIBLE);
         		t_answer_name.setText("");
         		t_xingde_name.setVisibility(View.INVISIBLE);
           		t_xingde_name.setText("");

         		answer_str = texts[2].toString().trim();
         		xinde_str = texts[3].toString().trim();
                AppLogger.log(1,this.getClass().getMethods()[0].getName(),"xinde"+xinde_str);
         		// With enabledFlag 0, everything from the last "箴言:" onward is cut off, but only
         		// when the marker is found after position 0. Example: "abc箴言:x" becomes "abc".
         		if (AppConfig.enabledFlag==0)
         		{
         			  int now_pos =xinde_str.lastIndexOf("箴言:");    //去除最后的箴言并显示
         			  if (now_pos >0)
         			  {
         				  xinde_str = xinde_str.substring(0,now_pos);
         				  AppLogger.log(1,this.getClass().getMethods()[0].getName(),"xinde"+xinde_str);
         			  }
         		}
         		
         		System.out.println("Show_timu(),2");                     
         		// Both images are handed to ErrorReporter.startDownload with the view id and
         		// handler. The explanation image is hidden and set to height 0 so it takes no
         		// space until onClick_daan restores it.
         		String img_url = (((HashMap) listitem_timu.get(now_num)).get("youtu")).toString();
         		img_tm =(ImageView)findViewById(R.id.imageView_jd);
         		  ErrorReporter.startDownload(img_url ,"4",timu_id_string,this.img_tm.getId() , this , handler) ;
               
                 String img_url1 = (((HashMap) listitem_timu.get(now_num)).get("youtu_jx")).toString();
             	img_tm1 =(ImageView)findViewById(R.id.imageView_jd_jx);
                ErrorReporter.startDownload(img_url1 ,"14",timu_id_string , this.img_tm1.getId() , this , handler) ; 
     		    img_tm1.setVisibility(View.INVISIBLE);
     		    img_tm1.getLayoutParams().height=0;
         		
         		System.out.println("Show_timu(),3");                     
         		System.out.println("Show_timu(),4");                     
         		
         		// Reached only when every step above succeeded.
         		displayState=2;
         		
            }
            catch(Exception e)
            {
                     System.out.println("Show_timu(),发生错误:"+e.getMessage());
            }
         		// The favourite check runs after the try block, so the star icon is updated even
         		// when parsing failed; night mode draws it at alpha 100.
         		star = isFavorite(timu_id_string,"2");
         		if (star)
         		{
         			img_star.setBackgroundResource(R.drawable.sc1);

         		}
         		else
         		{
         			img_star.setBackgroundResource(R.drawable.sc0);
         		}
         		int s1 = 0xFF;
         		if (AppConfig.nightMode)
         		{
         			s1 = 100;
         		}
         		img_star.getBackground().setAlpha(s1);
         		img_star.invalidate();
         
         }
    }

	//显示预读或下载完成的题目
	public void Show_yd_timu(String text_html)
	{
		// Acts only while load_jd_ing is 1 and clears it first. A filled html_yd slot takes
		// precedence over the text_html argument; if neither has at least 5 characters, the flag
		// is set back to 1 so a later call can try again.
		if (load_jd_ing == 1)
		{
			load_jd_ing = 0;
			for (int i = 0; i < html_yd.length; i++)
			{
				if (html_yd[i].length() > 5)
				{
					text_html = html_yd[i];
					html_yd[i] = "";
					System.out.println("清除预读 html_yd : " + i);
					break;
				}
			}
			if (text_html.length() < 5)
			{
				load_jd_ing = 1;
				return;
			}
			setProgressBarIndeterminateVisibility(false);
			b_up.setEnabled(true);
			b_down.setEnabled(true);
			b_da.setEnabled(true);
			try
			{
				// This text uses a different layout from Show_timu: part 0 heading, 1 id, 2
				// question, 3 answer, 4 xinde, 5 xuhao, so the number shown is xuhao. now_num,
				// displayState, the star icon and the images are left unchanged.
				String texts[] = text_html.split("□");
				t_lanmu_name.setText(texts[0].toString());
				timu_id_string = texts[1].toString();
				xuhao_str = texts[5].toString();
				t_tm_name.setText(xuhao_str+"、"+texts[2].toString().trim());
				t_answer_name.setVisibility(View.INVISIBLE);
				t_answer_name.setText("");
				t_xingde_name.setVisibility(View.INVISIBLE);
				t_xingde_name.setText("");
				answer_str = texts[3].toString().trim();
				xinde_str = texts[4].toString().trim();
				AppLogger.log(1,this.getClass().getMethods()[0].getName(),"xinde"+xinde_str);
				if (AppConfig.enabledFlag==0)
				{
					int now_pos =xinde_str.lastIndexOf("箴言:");    //去除最后的箴言并显示
					if (now_pos >0)
					{
						xinde_str = xinde_str.substring(0,now_pos);
						AppLogger.log(1,this.getClass().getMethods()[0].getName(),"xinde"+xinde_str);
					}
				}
			}
			catch(Exception e)
			{
				//题目数据不完整时不显示
			}
		}
	}

	   /**
	    * Toggles the answer and the xinde text and records an attempt in the answer table with
	    * timu_kind 2.
	    */
	   public void onClick_daan(View view)
	   {
		   AppConfig.errorDetail="jianda.java,onClick_daan()";

		   // The attempt is written only while the answer view lacks "案". Show_timu clears the
		   // view and the end of this method fills it with "答案：…", so each shown question is
		   // recorded once, on the first press.
		   if(t_answer_name.getText().toString().indexOf("案")<0)
	   	 	{
			     AppLogger.prepareDatabase();
	       QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(zt_jianda.this,AppConfig.dbName);
	       SQLiteDatabase db = dbHelper.getReadableDatabase();
	   	        String data_str=" SELECT * from answer where timu_id = ? and timu_kind = 2 ";
	   		    Cursor cursor = db.rawQuery(data_str, new String[] {timu_id_string});
	   			if (cursor.getCount() > 0)
	   			{
	               	db.execSQL("update answer set did = 1 , do_num=do_num+1 where timu_id = ? and timu_kind = 2 ", new Object[] {timu_id_string});
	                }
	   			else
	   			{
	                   db.execSQL(" insert into answer (did , timu_id , timu_kind ,do_num) values (1, ?, 2, 1 ) ; ", new Object[] {timu_id_string});                	    
	   			}
	   		    cursor.close();
	   	 		
	   	        db.close();
	   	        dbHelper.close();
	   	        AppConfig.databaseBusy=0;
	   	 	}
	   		// A press while the answer is shown hides it and any other press shows it.
	   		if (t_answer_name.getVisibility()==View.VISIBLE)
	   		{
	    		b_da.setText("显示答案");
	    		scroll_jdt.scrollTo(10, 10);
	    		t_answer_name.setVisibility(View.INVISIBLE);
	    		t_xingde_name.setVisibility(View.INVISIBLE);
	    		img_tm1.setVisibility(View.INVISIBLE);
	   			
	   		}
	   		else
	   		{
	   			b_da.setText("隐藏答案");
	    		scroll_jdt.scrollTo(10, 10);
	    		t_answer_name.setVisibility(View.VISIBLE);
	    		t_xingde_name.setVisibility(View.VISIBLE);
	    		img_tm1.setVisibility(View.VISIBLE);
	   		}
	   		t_answer_name.setText("答案："+answer_str);
	        // hdqk runs after the write, so on the first press the count already includes this
	        // attempt. Example: a stored do_num of 2 becomes 3, which shows as "本题做答 3 次."; the
	        // pipes in xinde become line breaks.
	        String save_all_str0 = hdqk(timu_id_string);
	        t_xingde_name.setText(save_all_str0+xinde_str.replace("|", "\n"));
	   	        // WRAP_CONTENT undoes the height of 0 set in Show_timu.
	   	        img_tm1.getLayoutParams().height=LinearLayout.LayoutParams.WRAP_CONTENT;
	   	        
	   }


	   /**
	    * Returns "本题做答 N 次.\n" from the answer row with timu_kind 2 for wtid, or "" when no row
	    * exists.
	    */
	   public String hdqk(String wtid)
	   {
		   AppConfig.errorDetail="jianda.java,hdqk()";
			    AppLogger.prepareDatabase();
		        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(zt_jianda.this,AppConfig.dbName);
		        SQLiteDatabase db = dbHelper.getReadableDatabase();
		        
		        String data_str=" SELECT do_num from answer where timu_id = ? and timu_kind = 2 ";
			    Cursor cursor = db.rawQuery(data_str, new String[] {wtid});
			    String  save_all_str0="";
				if (cursor.getCount() > 0)
				{
	            	cursor.moveToFirst();
	            	save_all_str0 += "本题做答 "+cursor.getString(0) + " 次.\n";
             	}
			    cursor.close();
		    db.close();
		    dbHelper.close();
		    AppConfig.databaseBusy=0;
		    return save_all_str0;
	   }

	/**
	 * Item ids 2 to 6 match the cases in onOptionsItemSelected, and the third argument sets the
	 * display order. Item 3's label follows huida_kind, and a mode outside 0 to 3 gets no item 3.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(0, 2, 1,"发表本题心得").setIcon(android.R.drawable.ic_menu_send); 
        if  (huida_kind ==0 )
        {
        	menu.add(0, 3, 6, "返回章节目录").setIcon(android.R.drawable.ic_menu_revert); 
        }
        else  if  (huida_kind ==1)
    	{
        	menu.add(0, 3, 6, "返回错题目录").setIcon(android.R.drawable.ic_menu_revert);   		
    	}
        else  if  (huida_kind ==2)
    	{
        	menu.add(0, 3, 6, "返回收藏目录").setIcon(android.R.drawable.ic_menu_revert);    		
    	}
        else  if  (huida_kind ==3)
    	{
        	menu.add(0, 3, 6, "返回查找结果").setIcon(android.R.drawable.ic_menu_revert);   		
    	}  
        menu.add(0, 4, 3, "纠错").setIcon(android.R.drawable.ic_menu_help);   
        menu.add(0, 5, 5, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces); 
        if  (huida_kind ==2)
    	{
        	menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);  
    	}
        else
        {
	        menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);  
        }

    	return true;
    }

	@Override
	public void onOptionsMenuClosed(Menu menu) {
	}

	/**
	 * Returns false after every item, including the ones it handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem ms)
	  {
	    switch(ms.getItemId())
	    {
	    
	      case 2:
	      {
	    	  openCommentDialog("做题心得");
	    	  break;
	      }
	      case 3:
	      {
	        goBack(); 	  
	        break;
	      }
	      case 4:
	      {
	    	  openCommentDialog("题目纠错描述");
	    	  break;
	      }
	      case 5:
	      {
	    	  // Closes this screen and switches MainActivity's shared tabHost to the "首页" tab.
	    	  finish();
	    	  MainActivity.tabHost.setCurrentTabByTag("首页");
	        break;
	      }
	      case 6:
	      {
	    	  onClick_sc(null);
	    	  break;
	      }
	      case 7:
	      {
	    	  AppLogger.showToast("收藏",Toast.LENGTH_SHORT,this);
	        break;
	      }
	      default:
	        break;
	    }
	    return false;
	  }    
	
	   /**
	    * Returns false without querying when AppLogger.isCached rejects wtid; otherwise it checks
	    * for a shouchang row with the given kind.
	    */
	   public boolean isFavorite(String wtid,String xtkind)
	   {
	        boolean st = false;
	    	if (AppLogger.isNumeric(wtid))
	        {
		        AppLogger.prepareDatabase();
		        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(zt_jianda.this,AppConfig.dbName);
		        SQLiteDatabase db = dbHelper.getReadableDatabase();
		        String data_str=" SELECT * from shouchang where timu_id = ? and timu_kind = ? ";

			    Cursor cursor = db.rawQuery(data_str, new String[] {wtid, xtkind});
			    if (cursor.getCount() >0)
			    {
			    	AppLogger.log(1,this.getClass().getMethods()[0].getName(),"已收藏");
			    	st =true;
			    }
			    else
			    {
			    	AppLogger.log(1,this.getClass().getMethods()[0].getName(),"未收藏");
			    }
			    cursor.close();
			    db.close();
		        dbHelper.close();
		        AppConfig.databaseBusy=0;
	        }
	        return st;
	   }

	   /**
	    * Toggles the favourite: an existing row is deleted, giving star false and icon sc0;
	    * otherwise a row with kind 2 is inserted, giving star true and icon sc1. Nothing happens
	    * when isCached rejects the current id.
	    */
	   public void onClick_sc(View view)
	   {
	    	if (AppLogger.isNumeric(timu_id_string))
	        {
		        AppLogger.prepareDatabase();
		        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(zt_jianda.this,AppConfig.dbName);
		        SQLiteDatabase db = dbHelper.getReadableDatabase();
		        String data_str=" SELECT * from shouchang where timu_id = ? and timu_kind = 2 ";
			    Cursor cursor = db.rawQuery(data_str, new String[] {timu_id_string});
			    if (cursor.getCount() >0)
			    {
			        	db.execSQL(" delete from  shouchang where timu_id = ? and timu_kind = 2 ", new Object[] {timu_id_string});
			        	AppLogger.showToast("删除收藏成功",Toast.LENGTH_SHORT,this);
                        img_star.setBackgroundResource(R.drawable.sc0);
			        	star =false;

			    }
			    else if (cursor.getCount() <=0)
			    {
	                  db.execSQL(" insert into shouchang (timu_id , timu_kind ) values (?,2) ; ", new Object[] {timu_id_string});
	                  AppLogger.showToast("收藏成功",Toast.LENGTH_SHORT,this);
	                  img_star.setBackgroundResource(R.drawable.sc1);
	                  star =true;
			    }
			    else if (cursor.getCount() >0)
			    {
			    	star =true;
	                  img_star.setBackgroundResource(R.drawable.sc1);
	                  AppLogger.showToast("此题已收藏",Toast.LENGTH_SHORT,this);
			    }
			       
			    cursor.close();
			    db.close();
		        dbHelper.close();
		        AppConfig.databaseBusy=0;

		        // The night alpha is applied again because setBackgroundResource installed a new
		        // drawable at full alpha.
		        int s1 =0xFF;
		        if (AppConfig.nightMode)
		        {
		        	s1 =100;
		        }
		        img_star.getBackground().setAlpha(s1);
		        img_star.invalidate();
	        }

	   }

       /**
        * Finishes and selects the tab for the list mode; modes 1 and 2 broadcast "shuaxin" before
        * switching, and mode 3 only finishes.
        */
       public void goBack()
       {  	   
    	   	finish();
    	   	if  (huida_kind ==0 )
    	   	{
    	   		MainActivity.tabHost.setCurrentTabByTag("章节练习");
	        }
        	else  if  (huida_kind ==1 )
        	{ 
        		  System.out.println("发送刷新错误列表广播命令 ："+" shuaxin ");	 
	    		  Intent intent=new Intent();
	      	      intent.setAction("shuaxin");
		          sendBroadcast(intent); 
 		      	MainActivity.tabHost.setCurrentTabByTag("错题重做");
        	}
        	else  if  (huida_kind ==2 )
        	{
        		
        		  System.out.println("发送刷新收藏列表广播命令 ："+" shuaxin ");	 
	    		  Intent intent=new Intent();
	      	      intent.setAction("shuaxin");
		          sendBroadcast(intent); 
 		      	MainActivity.tabHost.setCurrentTabByTag("收藏夹");
	        }
       	
       }
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}	
	
    /**
     * The back key is consumed, returning true, and handed to AppLogger.handleBack without calling
     * super, so the default finish does not happen here; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean st = true;
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{
    		AppLogger.showMenuDialog(this ,star , "简答题",huida_kind);
    		AppLogger.log(1,this.getClass().getMethods()[0].getName(),"点了键盘的退出键");

    	}
    	else
    	{
    		st = super.onKeyDown(keyCode, event);	
    	}
		return st;

    }  

    @Override
    public  void onConfigurationChanged(Configuration newConfig)
    {
		super.onConfigurationChanged(newConfig);
	    if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	int orientation = this.getResources().getConfiguration().orientation;
	    }
    }

	public void onClick_setting(View  view)
	{
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),"onClick_setting");
		AppLogger.openSettings(this);
	}    
	public void onClick_back(View  view)
	{
		AppLogger.log(1,this.getClass().getMethods()[0].getName(),"onClick_back");
		goBack();
    }

    /**
     * Opens zt_pinglun_dialog with the title, the current question id under "anwser_id" and the
     * column id under "lanmu_id_zi".
     */
    public void openCommentDialog(String comment_title)
    { 
    	AppConfig.errorDetail="zt_danxuan.java,ld(1)";
		  Intent intent=new Intent();
		  intent.setClass(zt_jianda.this, zt_pinglun_dialog.class);
	      intent.putExtra("title", comment_title);
	      intent.putExtra("anwser_id", timu_id_string);
	      intent.putExtra("lanmu_id_zi", anwser_id);
	      intent.putExtra("jiucuo_kind", "简答题");
		  intent.putExtra("xinde_kind", "简答题");
		  startActivity(intent);
    	AppConfig.errorDetail="zt_danxuan.java,ld(0)";
	 }    
    public void openCommentList()
    { 
    	AppConfig.errorDetail="mainlist.java,ld(1)";
		  Intent intent=new Intent();
		  intent.setClass(zt_jianda.this, zt_pinglun_dialog.class);
		  startActivity(intent);
    	AppConfig.errorDetail="mainlist.java,ld(0)";
	 }

   @Override
   public void onResume() {
       // 注册广播.

       super.onResume();

       // Listens for the change_ld and dialog_command actions that refreshReceiver handles.
       IntentFilter filter = new IntentFilter();

       filter.addAction("change_ld");
       filter.addAction("dialog_command");
       if (!receiverRegistered) {
           registerReceiver(refreshReceiver, filter);
           receiverRegistered = true;
       }
       AppLogger.log(1,this.getClass().getMethods()[0].getName(),"注册广播 change_ld , dialog_command");
   }

   	@Override
   	protected void onDestroy()     //与oncreate对应 结束时摧毁
   	{
   		// 注销广播
      	if (refreshReceiver != null) 
      	{
      		AppLogger.log(1,this.getClass().getMethods()[0].getName(),"删除广播注册,释放");
      		unregisterReceiver(refreshReceiver);
      	}

      	super.onDestroy();
     }

	/**
	 * Sets the three navigation buttons to AppConfig.maxAlpha, passes level straight to the screen
	 * brightness, then reapplies the theme.
	 */
	public void onThemeChanged(int level)
	{
	   	AppLogger.log(1,this.getClass().getMethods()[0].getName(),"change_ld："+level+" , all_static.button_tmd:"+AppConfig.maxAlpha);
		this.b_up .getBackground().setAlpha(AppConfig.maxAlpha);
		this.b_up .invalidate();

		this.b_down .getBackground().setAlpha(AppConfig.maxAlpha);
		this.b_down .invalidate();

		this.b_da .getBackground().setAlpha(AppConfig.maxAlpha);
		this.b_da .invalidate();
		
		AppLogger.applyBrightness(this,level);
		applyTheme();
    }
	
}
