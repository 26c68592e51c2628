/*
 * Runs a multiple-choice practice screen: loadQuestions fills questionList from SQLite with one
 * map per question of the chosen category and mode, and onCreate then calls onClick_next_down to
 * show the first question. The arrow buttons, and fling messages sent to the handler, step index
 * through that list. Before each step, onClick_next fills the page text of nearby entries from the
 * local store and starts QuestionFetcher for the rest, while displayState and loadingState decide
 * whether showQuestion runs at once or renderHtml takes a page later. Both parsers split a
 * delimited page into the question, up to seven options A to G with their correct flags, the
 * analysis and a note, and leave the right letters in correctAnswers. onClick_daan compares the
 * checked boxes with those letters, records the result in the answer table and reveals the answer,
 * and the shared AppConfig counters give the running correct rate.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import gajczs.kaoshi.namespace.R;
import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.ErrorReporter;
import common.QuestionDatabase;

/**
 * One activity instance holds the whole session state in the fields below, so every method reads
 * and writes the same index, questionList and current question fields instead of passing them
 * along.
 */
public class zt_duoxuan extends Activity {
   View.OnTouchListener touchListener;
   /**
    * Built in onCreate and fed every touch by dispatchTouchEvent, so a swipe is seen even when it
    * starts over the scroll view or a checkbox.
    */
   private GestureDetector gestureDetector;

   Button submitButton;
   Button nextButton;
   Button prevButton;

   /**
    * The seven option checkboxes are always handled as a fixed set A to G; a question with fewer
    * options hides the spare boxes rather than removing them.
    */
   private TextView titleText;
   private CheckBox optionCheckA;
   private CheckBox optionCheckB;
   private CheckBox optionCheckC;
   private CheckBox optionCheckD;
   private CheckBox optionCheckE;
   private CheckBox optionCheckF;
   private CheckBox optionCheckG;
   /**
    * Not an option image: findViewById at each showQuestion points this at the analysis image,
    * which stays collapsed until an answer is submitted. optionImageB to optionImageH hold the
    * images of options A to G in turn.
    */
   private ImageView optionImageA;
   private ImageView optionImageB;
   private ImageView optionImageC;
   private ImageView optionImageD;
   private ImageView optionImageE;
   private ImageView optionImageF;
   private ImageView optionImageG;
   private ImageView optionImageH;
   private LinearLayout contentLayout;
   private ScrollView scrollView;
   private Button favoriteButton;
   private ImageView questionImage;
   TextView categoryText;
   TextView answerText;
   private TextView noteText;
   /**
    * Three slots of page text; renderHtml uses the first slot longer than 5 characters in place of
    * its argument and then empties that slot, so each stored page is shown once.
    */
   private String[] preloadHtml = { "", "", "" };
   /**
    * Set from the page in renderHtml and from the list row in showQuestion, then written into
    * categoryText with titleSuffix appended.
    */
   String categoryName = "";
   String titleSuffix = "";

   /**
    * Collects the letters of the options whose flag holds "true" while a page is parsed, each
    * wrapped in spaces, e.g. " A  C " when A and C are correct; copied into correctAnswers when
    * parsing finishes.
    */
   private String answerBuffer = "";
   private String noteContent = "";
   private String currentTimuId = "";
   /**
    * Taken from the page's sixth field by renderHtml and from the row's xuhao by showQuestion;
    * only renderHtml puts it in front of the question text, showQuestion uses index + 1 instead.
    */
   private String questionNumber = "";
   /**
    * The letter string that onClick_daan tests with indexOf for each of A to G; empty until a page
    * has been parsed without error.
    */
   private String correctAnswers = "";
   private String analysis = "";
   private String lanmuId = "";
   String downloadIds = "";
   /**
    * Used only in search mode: the timu_id that loadQuestions sorts to the top, kept as "0"
    * otherwise.
    */
   private String findId = "0";
   /**
    * In search mode this becomes an OR chain of id tests that loadQuestions inserts into its WHERE
    * clause.
    */
   private String searchTimuIds = "";
   /**
    * 1 from onClick_next until renderHtml has accepted a page; renderHtml does nothing while this
    * is 0, so a page that arrives without a preceding navigation step is ignored.
    */
   private int loadingState = 0;
   /**
    * 1 after a correct answer and 2 after a wrong one; onClick_daan writes it to answer.is_do, and
    * loadQuestions treats is_do = 2 as the wrong-answer list in mode 1.
    */
   private int answerResult = 0;
   /**
    * Cached favorite state of the current question, refreshed by showQuestion and onClick_sc and
    * passed to the back-key handler.
    */
   boolean isFavorite = false;
   /**
    * Taken from the "cuoti" extra: 0 chapter practice, 1 wrong answers, 2 favorites, 3 search
    * results; it selects the SQL filter, the window title, the count text and the return target.
    */
   int mode = 0;
   /**
    * 7 is set only in onCreate for the first display; onClick_next turns 7 into 0 when a download
    * has to start, and showQuestion sets 1. The navigation methods move and show only on values
    * other than 0 and 7, show without moving on 7, and do nothing on 0.
    */
   int displayState = 0;
   /**
    * Position of the shown question in questionList; loadQuestions may advance it to the first
    * unanswered row, and the navigation methods wrap it around both ends.
    */
   int index = 0;
   /**
    * Number of rows loaded; registeredCount is either a category count from xzt_lanmu or equal to
    * this, and showQuestion prints both in chapter mode when they differ.
    */
   int totalCount = 0;
   int registeredCount = 0;
   /**
    * Raw list of HashMaps with keys xuhao, dengji, timu_id, lanmu_id, lanmu_full_id,
    * lanmu_full_name, html, did, youtu and youtu_jx; "html" starts empty and is filled later by
    * onClick_next or other code holding this list.
    */
   ArrayList questionList = new ArrayList();
   /**
    * Receives the fling and long-press messages built by GestureListener (what 5 carrying a
    * direction string, what 6 on long press) and is passed to ErrorReporter for the image
    * downloads; how they are handled is decided by MultiChoiceHandler.
    */
   public Handler handler = new MultiChoiceHandler(this);

   /**
    * Registered in onResume for the "change_ld" and "dialog_command" actions and unregistered in
    * onDestroy.
    */
   private BroadcastReceiver refreshReceiver = new DialogCommandReceiver(this);
   private boolean receiverRegistered = false;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Registers the activity with ExitApplication's shared instance.
      ExitApplication.getInstance().addActivity(this);
 
      AppConfig.errorDetail = "duoxuan.java";
      // Marks the first display: the onClick_next_down call below then shows the question at the
      // current index without advancing, unless a download has to start first.
      displayState = 7;

      // The window feature must be requested before setContentView, or the framework throws; it
      // enables the title-bar spinner that startDownload turns on.
      this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
      setContentView(R.layout.zt_duoxuan);
      
      setProgressBarIndeterminateVisibility(false);
      AppLogger.applyBrightness(this, AppConfig.dimAlpha);

      // cacheMode 0 follows the sensor, 1 forces landscape, 2 forces portrait; any other value
      // leaves the manifest orientation in place.
      if (AppConfig.cacheMode == 0) {
         this
               .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      } else if (AppConfig.cacheMode == 1) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
      } else if (AppConfig.cacheMode == 2) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
      }

     
      scrollView = (ScrollView) findViewById(R.id.scrollView_duoxuan);
      gestureDetector = new GestureDetector(zt_duoxuan.this,
            new GestureListener());

      favoriteButton = (Button) findViewById(R.id.button_sc);
      prevButton = (Button) findViewById(R.id.button_duoxuan_next_up);
      nextButton = (Button) findViewById(R.id.button_duoxuan_next_down);
      submitButton = (Button) findViewById(R.id.button_duoxuan_tjda);
      contentLayout = (LinearLayout) findViewById(R.id.LinearLayout_duoxuan_all);
      titleText = (TextView) findViewById(R.id.textView_duoxuan_timu);
      categoryText = (TextView) findViewById(R.id.textView_duoxuan_lanmu);
      answerText = (TextView) findViewById(R.id.textView_duoxuan_daan);
      noteText = (TextView) findViewById(R.id.textView_xinde);

      // The option images are shifted by one field: the view for option A goes into optionImageB,
      // and so on up to option G in optionImageH.
      optionImageB = (ImageView) findViewById(R.id.imageView_dx_a);
      optionImageC = (ImageView) findViewById(R.id.imageView_dx_b);
      optionImageD = (ImageView) findViewById(R.id.imageView_dx_c);
      optionImageE = (ImageView) findViewById(R.id.imageView_dx_d);
      optionImageF = (ImageView) findViewById(R.id.imageView_dx_e);
      optionImageG = (ImageView) findViewById(R.id.imageView_dx_f);
      optionImageH = (ImageView) findViewById(R.id.imageView_dx_g);

      optionCheckA = (CheckBox) findViewById(R.id.checkBox_duoxuan_a);
      optionCheckB = (CheckBox) findViewById(R.id.checkBox_duoxuan_b);
      optionCheckC = (CheckBox) findViewById(R.id.checkBox_duoxuan_c);
      optionCheckD = (CheckBox) findViewById(R.id.checkBox_duoxuan_d);
      optionCheckE = (CheckBox) findViewById(R.id.checkBox_duoxuan_e);
      optionCheckF = (CheckBox) findViewById(R.id.checkBox_duoxuan_f);
      optionCheckG = (CheckBox) findViewById(R.id.checkBox_duoxuan_g);

      // Options stay disabled until a page has been parsed, so nothing can be checked before
      // correctAnswers is set.
      optionCheckA.setEnabled(false);
      optionCheckB.setEnabled(false);
      optionCheckC.setEnabled(false);
      optionCheckD.setEnabled(false);
      optionCheckE.setEnabled(false);
      optionCheckF.setEnabled(false);
      optionCheckG.setEnabled(false);

      // Both "lanmu_id" and "cuoti" extras are required: getCharSequenceExtra returns null when an
      // extra is missing, so toString would throw here, and a non-numeric "cuoti" makes parseInt
      // throw.
      lanmuId = getIntent().getCharSequenceExtra("lanmu_id").toString();  
      mode = Integer.parseInt(
            getIntent().getCharSequenceExtra("cuoti").toString());

      downloadIds = "";

      // Search mode needs "find_id" and "timu_id" extras; Long.parseLong both checks that every id
      // is numeric (throwing otherwise) and strips spaces or leading zeros before the ids go into
      // SQL.
      if (mode == 3) {
         findId = String.valueOf(Long.parseLong(
               getIntent().getCharSequenceExtra("find_id").toString().trim()));
         searchTimuIds = getIntent().getCharSequenceExtra("timu_id").toString();
           
        // Example: "12, 34" becomes "  [timu_id] = 12 or   [timu_id] = 34 or  1 = 2 ", a condition
        // true for exactly those ids.
        String[] temp_id = searchTimuIds.split(",");
      searchTimuIds="";
      for (int i = 0; i < temp_id.length; i++)
      {
        searchTimuIds+="  [timu_id] = " + Long.parseLong(temp_id[i].trim()) + " or ";
      }
      // The false "1 = 2" closes the trailing "or", so the clause stays valid and matches nothing
      // extra.
      searchTimuIds+=" 1 = 2 ";
      }

      AppLogger.log(1, getClass().getMethods()[0].getName(), "find_id_str ："
            + searchTimuIds);
      AppLogger.log(1, getClass().getMethods()[0].getName(), "find_id_str ："
            + searchTimuIds);
      
      AppLogger.log(1, getClass().getMethods()[0].getName(), "huida_kind ："
            + mode);
      // The title names the list kind by mode: wrong answers, favorites, search, or plain
      // practice.
      if (mode == 1) {
         this.setTitle("金牌题库  -  多选题(错题)");
      } else if (mode == 2) {
         this.setTitle("金牌题库  -  多选题(收藏)");
      } else if (mode == 3) {
         this.setTitle("金牌题库  -  多选题(查找)");
      } else {
         this.setTitle("金牌题库  -  多选题");
      }

      // Must run before onClick_next_down, which reads questionList and index; the limit is the
      // string form of AppConfig.questionsPerPage.
      loadQuestions(AppConfig.questionsPerPage+"");
      // With displayState 7 this either shows the question at index as loaded, or sets
      // displayState to 0 and starts a download when that question still lacks page text.
      onClick_next_down(null);

      // QuestionLoader runs on its own thread after the list is loaded.
      Thread timerThread = new Thread(new TransparencyTask(handler));
      timerThread.start();
      applyTheme();
   }

   /**
    * Restyles the title bar, buttons and text colours for the current night-mode setting;
    * onBrightnessChanged calls it again so a change applies at once.
    */
   public void applyTheme()
   {
      TextView textview_title = (TextView) findViewById(R.id.textview_title);
      RelativeLayout RelativeLayout_title1 = (RelativeLayout) findViewById(R.id.RelativeLayout_title1);

      // Night mode dims the title buttons to alpha 100 of 255 and uses grey text; day mode
      // restores full alpha and white text.
      if (AppConfig.nightMode == true)
      {
        findViewById(R.id.button_sc).getBackground().setAlpha(100);
        findViewById(R.id.button_back).getBackground().setAlpha(100);
        findViewById(R.id.button_setting).getBackground().setAlpha(100);
        textview_title.setTextColor(Color.parseColor("#666666"));

        RelativeLayout_title1.setBackgroundResource(R.drawable.title_bg_night);

        submitButton.setBackgroundResource(R.drawable.button_night);
        prevButton.setBackgroundResource(R.drawable.button_night);
        nextButton.setBackgroundResource(R.drawable.button_night);

        submitButton.setTextColor(Color.parseColor("#666666"));
        prevButton.setTextColor(Color.parseColor("#666666"));
        nextButton.setTextColor(Color.parseColor("#666666"));
      }
      else
      {
          findViewById(R.id.button_sc).getBackground().setAlpha(255);
          findViewById(R.id.button_back).getBackground().setAlpha(255);
          findViewById(R.id.button_setting).getBackground().setAlpha(255);
          textview_title.setTextColor(Color.parseColor("#ffffff"));

        RelativeLayout_title1.setBackgroundResource(R.drawable.mmtitle_bg_alpha);

        submitButton.setBackgroundResource(R.drawable.button_blue_1);
        prevButton.setBackgroundResource(R.drawable.button_blue_1);
        nextButton.setBackgroundResource(R.drawable.button_blue_1);

        submitButton.setTextColor(Color.parseColor("#ffffff"));
        prevButton.setTextColor(Color.parseColor("#ffffff"));
        nextButton.setTextColor(Color.parseColor("#ffffff"));
      }

    
      
      // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
      // AppConfig colour must be in a form it accepts, such as "#rrggbb".
      contentLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
      
      categoryText.setTextColor(Color.parseColor(AppConfig.panelColor));

      titleText
      .setTextColor(Color.parseColor(AppConfig.backgroundColor));

      
      answerText.setTextColor(Color.parseColor(AppConfig.backgroundColor));
      
      noteText.setTextColor(Color.parseColor(AppConfig.tabTextColor));

      
   }

   /**
    * Reads the multiple-choice questions (duoxuan = 1) of category lanmuId into questionList,
    * filtered by mode, and sets totalCount, registeredCount and possibly index. The argument is
    * compared with dengji and also decides how registeredCount is found; it is built into the SQL
    * text, so it must be a number.
    */
   public void loadQuestions(String maxQuestions) {
      AppConfig.errorDetail = "duoxuan.java,load_xzt()1";
      // Every database method here calls this before opening QuestionDbHelper, then closes the
      // database and helper and resets AppConfig.databaseBusy afterwards.
      AppLogger.prepareDatabase();
      AppLogger
            .log(1, getClass().getMethods()[0].getName(), "读取等级内  可以做的单选题列表");
      QuestionDatabase.QuestionDbHelper qh = new QuestionDatabase.QuestionDbHelper(this, AppConfig.dbName);
      SQLiteDatabase db = qh.getReadableDatabase();

      String select_sql = "";
      select_sql += "  SELECT xzt_answer.[xuhao], xzt_answer.[dengji], xzt_answer.[timu_id], xzt_answer.[lanmu_id] , lanmu.[lanmu_full_id], lanmu.[lanmu_full_name]" +
         " , xzt_answer.[did] , xzt_answer.[youtu], xzt_answer.[youtu_jx]";

      select_sql += 
         "  FROM xzt_answer LEFT OUTER JOIN ";
      select_sql += "  lanmu ON xzt_answer.[lanmu_id] = lanmu.[lanmu_id] ";
         // The bound pattern "%|id|%" matches the category as a whole pipe-delimited segment of
         // lanmu_full_id, so its subcategories match too, while an id that is only a prefix of
         // another id does not.
         select_sql += "  where xzt_answer.[dengji] <= " + maxQuestions + 
         " and xzt_answer.[duoxuan] = 1 and lanmu.[lanmu_full_id] like ? ";
      

      // Mode 1 keeps questions whose answer row has is_do = 2, the value onClick_daan writes for a
      // wrong answer; mode 2 keeps those in shouchang; kind 0 marks choice questions in both
      // tables.
      if (mode == 1) {
         select_sql 
               += "  and xzt_answer.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 0 )  "; // 错题是
      } else if (mode == 2) {
           select_sql
               += "  and xzt_answer.[timu_id] in ( select timu_id from shouchang where timu_kind = 0 )  "; // 收藏是
      }else if (mode == 3) {
         select_sql
            += "  and ( "+searchTimuIds+" )  "; // 查找类
      }
      
      // Outside search, answered rows (did descending) come first, each group in xuhao order; in
      // search the found question sorts first and the rest keep whatever order SQLite returns.
      if (mode != 3)
         select_sql += " order by [did] desc , [xuhao] asc ; ";
      else
         select_sql += " order by case when [timu_id] = "+ findId + " then 0 else 1 end ;";

      // lanmuId is the only bound parameter; the other values are already concatenated into
      // select_sql.
      Cursor cursor = db.rawQuery(select_sql, new String[] { "%|" + lanmuId + "|%" });
   while (cursor.moveToNext()) { 
          HashMap map = new HashMap();
          map.put("xuhao", cursor.getString(0));
          map.put("dengji", cursor.getString(1));
          map.put("timu_id", cursor.getString(2));
          map.put("lanmu_id", cursor.getString(3));
          map.put("lanmu_full_id", cursor.getString(4));
          map.put("lanmu_full_name", cursor.getString(5));
          // Page text starts empty; getPreloadIds and AppLogger.getUnloadedIds select rows whose
          // "html" is still empty.
          map.put("html", "");
          // Appending "" turns a null column into the string "null", so these three keys are never
          // null for later toString calls.
          map.put("did", cursor.getString(6) + "");
          map.put("youtu", cursor.getString(7) + "");
          map.put("youtu_jx", cursor.getString(8) + "");
          
          
          questionList.add(map);

          // In chapter mode, index counts the rows with did = 1; since those rows sort first, it
          // ends on the first unanswered question. Example: 10 rows of which 4 have did = 1 give
          // index 4.
          if ((map.get("did").toString()).equals("1") && (mode == 0))
             {
                index++;
                // When every row is answered the count reaches the row total, and index wraps to 0
                // to start again from the first question.
                if (index >= cursor.getCount())
                   index = 0;
             } 
   }

      cursor.close();
      totalCount = questionList.size();
      AppLogger.log(1, getClass().getMethods()[0].getName(), "now_all_num " + totalCount);
      // A limit of fewer than three characters (a number below 100) takes registeredCount from
      // xzt_lanmu; longer limits use the loaded total. Like the list query, this pattern matches
      // the id only as a whole pipe-delimited segment of lanmu_full_id.
      if (maxQuestions.length()<3)
      {
        
      Cursor cursor2 = db.rawQuery("  SELECT count(*) from xzt_lanmu where [duoxuan] = 1 and [lanmu_full_id] like ? ;",
        new String[] { "%|" + lanmuId + "|%" });
      cursor2.moveToFirst();
      registeredCount = cursor2.getInt(0);
      cursor2.close();
      }
      else
         registeredCount = totalCount;
      AppLogger.log(1, getClass().getMethods()[0].getName(), "reg_all_num " + registeredCount);
      db.close();
      qh.close();
      // Reset after each database use, as every database method in this class does.
      AppConfig.databaseBusy = 0;
      AppLogger.log(1, getClass().getMethods()[0].getName(), "listitem_timu "
            + questionList.size());
      AppLogger.log(1, getClass().getMethods()[0].getName(), "读取完成");
      AppConfig.errorDetail = "duoxuan.java,load_xzt()2";
   }

   /**
    * Prepares the neighbourhood of index before a move: collects question ids that still lack page
    * text, fills those it finds in the local " xzt_sj " store, and starts a download for the rest.
    * Buttons stay disabled until showQuestion or renderHtml has a page to show.
    */
   public void onClick_next() {
      AppConfig.errorDetail = "duoxuan.java,onClick_next()1";
      submitButton.setEnabled(false);
      prevButton.setEnabled(false);
      nextButton.setEnabled(false);
      // Arms renderHtml, which ignores pages unless this is 1.
      loadingState = 1;
      // First asks for 3 rows each side of index; if any of them lack text it widens to 6 so one
      // fetch covers more neighbours. The result is a list of ids, each followed by "|".
      downloadIds = AppLogger.collectMissingIds(index, 3,questionList);
      AppLogger.log(1, getClass().getMethods()[0].getName(), "取前3题,取后3题,没有下载数据的timu_id,输出："
            + downloadIds);
      if (downloadIds != "")
         downloadIds = AppLogger.collectMissingIds(index, 6,questionList);
      AppLogger.log(1, getClass().getMethods()[0].getName(), "取前6题,取后6题,没有下载数据的timu_id,输出："
            + downloadIds);

      AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 1 ："
            + downloadIds);
      // Example: "12|34|" splits into "12" and "34"; only entries accepted by AppLogger.isValidId
      // are looked up.
      String[] temp_id = downloadIds.replace("|", "#").split("#");
      for (int i=0;i<temp_id.length;i++)
      {
         AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_next(), temp_id[i]："+temp_id[i]);
         if (AppLogger.isNumeric(temp_id[i]))
         {
            String in_html = AppLogger.loadHtml(temp_id[i], " xzt_sj ",  this);
               // Text of 10 characters or fewer counts as absent and the id stays in downloadIds
               // for fetching.
               if (in_html.length() > 10) {
                  for (int k = 0; k < questionList.size(); k++)
                     {
                        if (((HashMap)questionList.get(k)).get("timu_id").equals(temp_id[i]))
                        {
                        HashMap map=(HashMap)questionList.get(k);
                           map.put("html", in_html);
                           questionList.set(k, map);
                           AppLogger.log(1, getClass().getMethods()[0].getName(), " 从数据库中提取 ："+temp_id[i]);
                           // Removing the whole "id|" leaves only ids that still need fetching; the
                           // loop breaks on the first row with that id.
                           downloadIds=AppLogger.withoutId(downloadIds, temp_id[i]);
                           break;
                        }
                     }
               }
               else
               {
             AppLogger.log(1, getClass().getMethods()[0].getName(), " 数据库中不存在  ："+temp_id[i]);
            }
         }            
      }
AppLogger.log(1, getClass().getMethods()[0].getName(), " download_timu_id 2 ："
            + downloadIds);
      // Any id left, ignoring separators, means some nearby page is missing; a first display
      // (state 7) becomes state 0, so the caller waits for the fetched page instead of showing an
      // empty one.
      if (downloadIds.replace("|", "").length() >= 1) {
         if (displayState == 7)
            displayState = 0;
         startDownload();

      }
      AppConfig.errorDetail = "duoxuan.java,onClick_next()2";
   }

   /**
    * Steps back one question, wrapping from the first to the last; with one or zero questions it
    * does nothing.
    */
   public void onClick_next_up(View v) {
      AppConfig.errorDetail = "duoxuan.java,onClick_next_up()1";
      if (questionList.size() > 1) {
         onClick_next();
         // On 0 a download is running, so the step is skipped; on 7 (first display) the current
         // question is shown without moving.
         if (displayState != 0 && displayState != 7) {
            
            index--;
            if (index < 0 && questionList.size() > 1)
               index = questionList.size() - 1;
            showQuestion();
         } else if (displayState == 7)
            showQuestion();
         AppLogger.log(1, getClass().getMethods()[0].getName(), "输出：" + downloadIds);

      }
      AppConfig.errorDetail = "duoxuan.java,onClick_next_up()2";
   }

   /**
    * Steps forward one question, wrapping from the last to the first; onCreate also calls it with
    * null for the first display.
    */
   public void onClick_next_down(View v) {
      AppConfig.errorDetail = "duoxuan.java,onClick_next_down()1";
      onClick_next();
      if (displayState != 0 && displayState != 7) {
     
         index++;
         // Wraps to 0 at the end; with an empty list index stays 0 and showQuestion then shows
         // nothing.
         if (index >= questionList.size())
            index = 0;
         showQuestion();
      } else if (displayState == 7)
         showQuestion();
      AppLogger.log(1, getClass().getMethods()[0].getName(), "输出：" + downloadIds);
      AppConfig.errorDetail = "duoxuan.java,onClick_next_down()2";
   }

   /**
    * Returns the ids of rows without page text near index, each followed by "|": up to number rows
    * back from index, number rows ahead, and rows 0 and 1 when index is within 3 of the end.
    * Example: 10 rows, index 8, number 3 checks rows 8, 7, 6, then 9, then 0 and 1.
    */
   public String getPreloadIds(int number) {
      AppConfig.errorDetail = "duoxuan.java,load_id_from_list222()1";
      String id_string = "";

      int i = 0;
      // The backward pass starts at i = 0, so the current row is included.
      for (; i < number; i++) {
         id_string = index - i >= 0
               && index - i < questionList.size()
               && ((HashMap) questionList.get(index - i)).get("html")
               .toString().length() < 1 ? id_string + ((HashMap) questionList.get(index - i)).get("timu_id") + "|" : id_string;
      }
      for (i = 1; i < number + 1; i++) {
         id_string = index + i < questionList.size()
               && ((HashMap) questionList.get(index + i)).get("html")
               .toString().length() < 1 ? id_string + ((HashMap) questionList.get(index + i)).get("timu_id") + "|" : id_string;
      }
      // Near the end the list wraps, so the first rows are prepared too; row 1 is added only when
      // the list has more than two rows. The list must not be empty here.
      if (index + 3 > questionList.size()) {
         id_string = ((HashMap) questionList.get(0)).get("html")
               .toString().length() < 1 ? id_string + ((HashMap) questionList.get(0)).get("timu_id") + "|" : id_string;
         id_string = questionList.size() > 2
               && ((HashMap) questionList.get(1)).get("html")
               .toString().length() < 1 ? id_string + ((HashMap) questionList.get(1)).get("timu_id") + "|" : id_string;
      } 
      AppConfig.errorDetail = "duoxuan.java,load_id_from_list222()2";
      return id_string;
   }

   /**
    * Shows a fetched page if onClick_next armed loadingState; it disarms first, and re-arms when
    * no usable page (5 characters or more) is found so a later call can still succeed.
    */
   public void renderHtml(String htmlRaw) {
      AppConfig.errorDetail = "duoxuan.java,next_html()1";
      if (loadingState == 1) {
         loadingState = 0;
         String html = htmlRaw;
         // a preloaded page takes the place of the passed one
         for (int i = 0; i < preloadHtml.length; i++)
            if (preloadHtml[i].length() > 5) {
               // The stored page wins even when htmlRaw is already usable, and its slot is emptied
               // so it is used once.
               html = preloadHtml[i];
               preloadHtml[i] = "";
               AppLogger.log(1, getClass().getMethods()[0].getName(),
                     "清除预读 html_yd : " + i);
               break;
            }
         if (html.length() < 5) {
            loadingState = 1;
            return;
         }

         // Navigation is re-enabled only once a page is being shown.
         submitButton.setEnabled(true);
         prevButton.setEnabled(true);
         nextButton.setEnabled(true);
         setProgressBarIndeterminateVisibility(false);

         AppConfig.errorDetail = "duoxuan.java,next_html()2";
         // Any exception below (missing field, unreadable colour) lands in the catch, which shows
         // an error text and leaves all options disabled and unchecked.
         try {
            optionCheckA
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckB
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckC
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckD
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckE
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckF
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckG
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));

            // Options are disabled and unchecked while the new page is parsed, so no earlier
            // choice carries over.
            optionCheckA.setEnabled(false);
            optionCheckB.setEnabled(false);
            optionCheckC.setEnabled(false);
            optionCheckD.setEnabled(false);
            optionCheckE.setEnabled(false);
            optionCheckF.setEnabled(false);
            optionCheckG.setEnabled(false);

            optionCheckA.setChecked(false);
            optionCheckB.setChecked(false);
            optionCheckC.setChecked(false);
            optionCheckD.setChecked(false);
            optionCheckE.setChecked(false);
            optionCheckF.setChecked(false);
            optionCheckG.setChecked(false);
            answerText.setText("");
            answerText.setVisibility(TextView.INVISIBLE);
            noteText.setText("");
            answerBuffer = "";
            correctAnswers = "";
            analysis = "";
            // Page layout: before "■" come fields split by "□" (0 category, 1 timu_id, 2 question,
            // 3 analysis, 4 note, 5 number); after it come options split by "◆", each as
            // "text◇flag".
            String[] mytext = html.split("■");
            String mytext1 = mytext[0].toString();

            String[] mydata = mytext1.split("□");

            // A page with fewer than six fields makes an index here throw and ends in the catch
            // branch.
            categoryName = mydata[0].toString();
            currentTimuId = mydata[1].toString();
            questionNumber = mydata[5].toString();
// 显示题目
            categoryText.setText(categoryName + titleSuffix);
            titleText.setText(questionNumber + "、" + mydata[2].toString());

            AppConfig.errorDetail = "duoxuan.java,next_html()3";
// 显示分割
            String mytext_xx1 = mytext[1].toString();

            String[] mydata_xx1 = mytext_xx1.split("◆");

            String mydata_xx_xx1;
            String mydata_xx_xx_p;
            String mydata_xx_xx_h;
            // For option A; the blocks for B to G repeat it with the next index. A flag containing
            // "true" in any letter case adds the letter, e.g. "Yes◇True" adds " A ".
            if (mydata_xx1.length > 0) {
               mydata_xx_xx1 = mydata_xx1[0].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " A ";
               }
               optionCheckA.setText(" A、" + mydata_xx_xx_p);
               optionCheckA.setVisibility(View.VISIBLE);
               // Visible options wrap their text; a missing option gets height 0 as well as
               // INVISIBLE so it leaves no empty gap.
               optionCheckA.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckA.setVisibility(View.INVISIBLE);
               optionCheckA.getLayoutParams().height = 0;
            }

            AppConfig.errorDetail = "duoxuan.java,next_html()4";

            if (mydata_xx1.length > 1) {
               mydata_xx_xx1 = mydata_xx1[1].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " B ";
               }
               optionCheckB.setText(" B、" + mydata_xx_xx_p);
               optionCheckB.setVisibility(View.VISIBLE);
               optionCheckB.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckB.setVisibility(View.INVISIBLE);
               optionCheckB.getLayoutParams().height = 0;
            }
            if (mydata_xx1.length > 2) {
               mydata_xx_xx1 = mydata_xx1[2].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " C ";
               }
               optionCheckC.setText(" C、" + mydata_xx_xx_p);
               optionCheckC.setVisibility(View.VISIBLE);
               optionCheckC.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckC.setVisibility(View.INVISIBLE);
               optionCheckC.getLayoutParams().height = 0;
            }
            AppConfig.errorDetail = "duoxuan.java,next_html()5";
            if (mydata_xx1.length > 3) {
               mydata_xx_xx1 = mydata_xx1[3].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " D ";
               }
               optionCheckD.setText(" D、" + mydata_xx_xx_p);
               optionCheckD.setVisibility(View.VISIBLE);
               optionCheckD.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckD.setVisibility(View.INVISIBLE);
               optionCheckD.getLayoutParams().height = 0;
            }
            if (mydata_xx1.length > 4) {
               mydata_xx_xx1 = mydata_xx1[4].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " E ";
               }
               optionCheckE.setText(" E、" + mydata_xx_xx_p);
               optionCheckE.setVisibility(View.VISIBLE);
               optionCheckE.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckE.setVisibility(View.INVISIBLE);
               optionCheckE.getLayoutParams().height = 0;
            }
            AppConfig.errorDetail = "duoxuan.java,next_html()6";
            if (mydata_xx1.length > 5) {
               mydata_xx_xx1 = mydata_xx1[5].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " F ";
               }
               optionCheckF.setText(" F、" + mydata_xx_xx_p);
               optionCheckF.setVisibility(View.VISIBLE);
               optionCheckF.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckF.setVisibility(View.INVISIBLE);
               optionCheckF.getLayoutParams().height = 0;
            }
            if (mydata_xx1.length > 6) {
               mydata_xx_xx1 = mydata_xx1[6].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               mydata_xx_xx_p = mydata_xx_xx[0].toString();
               mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " G ";
               }
               optionCheckG.setText(" G、" + mydata_xx_xx_p);
               optionCheckG.setVisibility(View.VISIBLE);
               optionCheckG.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckG.setVisibility(View.INVISIBLE);
               optionCheckG.getLayoutParams().height = 0;
            }
            // With AppConfig.enabledFlag 0 the note is cut at its last "箴言:" marker, dropping the
            // marker and what follows; a marker at position 0 is kept.
            noteContent = mydata[4].toString();
            AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + noteContent);
            if (AppConfig.enabledFlag == 0) {
               int note_length = noteContent.lastIndexOf("箴言:");

               if (note_length > 0) {
                  noteContent = noteContent.substring(0, note_length);
                  AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + noteContent);
               }
            }
            // Only reached when every field parsed, so correctAnswers never holds letters of a
            // half-read page.
            correctAnswers = answerBuffer;
            analysis = mydata[3].toString();
            // Counts one more shown question in the shared total that getCorrectRate divides by.
            AppConfig.sectionScore3 = AppConfig.sectionScore3 + 1;

            AppConfig.errorDetail = "duoxuan.java,next_html()7";
            // Options become selectable only after correctAnswers is set.
            optionCheckA.setEnabled(true);
            optionCheckB.setEnabled(true);
            optionCheckC.setEnabled(true);
            optionCheckD.setEnabled(true);
            optionCheckE.setEnabled(true);
            optionCheckF.setEnabled(true);
            optionCheckG.setEnabled(true); 
         } catch (Exception e) {
            
            // On failure every checkbox shows the error text and stays disabled, so no answer can
            // be submitted for a half-parsed page.
            titleText.setText("数据加载错误");
            optionCheckA.setText("发生错误");
            optionCheckB.setText("发生错误");
            optionCheckC.setText("发生错误");
            optionCheckD.setText("发生错误");
            optionCheckE.setText("发生错误");
            optionCheckF.setText("发生错误");
            optionCheckG.setText("发生错误");
            optionCheckA.setEnabled(false);
            optionCheckB.setEnabled(false);
            optionCheckC.setEnabled(false);
            optionCheckD.setEnabled(false);
            optionCheckE.setEnabled(false);
            optionCheckF.setEnabled(false);
            optionCheckG.setEnabled(false);

            optionCheckA.setChecked(false);
            optionCheckB.setChecked(false);
            optionCheckC.setChecked(false);
            optionCheckD.setChecked(false);
            optionCheckE.setChecked(false);
            optionCheckF.setChecked(false);
            optionCheckG.setChecked(false);
            submitButton.setEnabled(false);

         }
         AppConfig.errorDetail = "duoxuan.java,next_html()8";
      }
   }

   /**
    * Shows the title-bar spinner and starts QuestionFetcher on a new thread; the spinner is hidden
    * again when showQuestion or renderHtml gets a page.
    */
   public void startDownload() {
      this.setProgressBarIndeterminateVisibility(true);
  
      Thread down_html = new Thread(new QuestionFetcher(this));
      down_html.start();
   } 

   /**
    * Opens zt_pinglun_dialog for the current question with the given title; the menu uses it both
    * for notes and for error reports.
    */
   public void openTitledCommentDialog(String Temp_title) {
      AppConfig.errorDetail = "zt_duoxuan.java,ld(1)";
      Intent intent = new Intent();
      intent.setClass(this, zt_pinglun_dialog.class);
      intent.putExtra("title", Temp_title);
      intent.putExtra("anwser_id", currentTimuId);
      intent.putExtra("lanmu_id_zi", lanmuId);
      intent.putExtra("jiucuo_kind", "多选题");
      intent.putExtra("xinde_kind", "选择题");
      startActivity(intent);
      AppConfig.errorDetail = "zt_duoxuan.java,ld(0)";
   }



   /**
    * Turns fast swipes into handler messages; scrolls, taps and presses are reported as handled
    * without further action.
    */
   class GestureListener extends GestureDetector.SimpleOnGestureListener {
      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                              float distanceY) {
         return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                             float velocityY) {
         boolean result = false;
         AppLogger.log(1, getClass().getMethods()[0].getName(), "e1y - e2y 绝对值"+Math.abs(e1.getY() - e2.getY()));
         AppLogger.log(1, getClass().getMethods()[0].getName(), "e1x - e2x 绝对值"+Math.abs(e1.getX() - e2.getX()));
         // Whichever axis moved more decides between a horizontal and a vertical swipe, and that
         // distance must exceed AppConfig.dpPadding. Example: moving 200 left and 30 down with
         // dpPadding 100 counts as right-to-left.
         float moveY = Math.abs(e1.getY() - e2.getY());
         float moveX = Math.abs(e1.getX() - e2.getX());
         if (e1.getX() > e2.getX() && moveX > moveY && moveX > AppConfig.dpPadding)
         {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "右向左");
             Message msg = new Message();
             msg.obj = "右向左" ;
             msg.what = 5;
             handler.sendMessage(msg);
         } else if (e1.getX() < e2.getX() && moveX > moveY && moveX > AppConfig.dpPadding)
         {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "左向右");
             Message msg = new Message();
             msg.obj = "左向右" ;
             msg.what = 5;
             handler.sendMessage(msg);
         } else if (e1.getY() < e2.getY() && moveX < moveY && moveY > AppConfig.dpPadding)
         {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "上向下");
             Message msg = new Message();
             msg.obj = "上向下" ;
             msg.what = 5;
             handler.sendMessage(msg);
         } else if (e1.getY() > e2.getY() && moveX < moveY && moveY > AppConfig.dpPadding)
         {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "下向上");
          Message msg = new Message();
         msg.obj = "下向上" ;
         msg.what = 5;
         handler.sendMessage(msg);
         } else {
            // A short or diagonal-equal swipe is not reported.
            return result;
         }

         return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
         return true;
      }

      @Override
      public boolean onDown(MotionEvent e) {
         return true;
      }

      /**
       * A long press posts message 6 to the handler.
       */
      @Override
      public void onLongPress(MotionEvent e) {
         Message msg = new Message();
        msg.obj = "onLongPress" ;
        msg.what = 6;
        handler.sendMessage(msg);  
      }

      @Override
      public void onShowPress(MotionEvent e) {
      }

   }

   /**
    * Shows the question at index from its stored page text, loads its images, and updates the
    * count line and favorite icon. Rows whose text is shorter than 5 characters are skipped
    * entirely, leaving the previous display and disabled buttons in place.
    */
   public void showQuestion() {

      // Scrolls to the top so a new question starts at its first line.
      scrollView.scrollTo(0, 0);
      AppConfig.errorDetail = "duoxuan.java,Show_timu()1";
      
      // Any later navigation step now moves index.
      displayState = 1;
      
      if (questionList.isEmpty())
         return;
      // These come from the list row and are valid even when the page text is missing.
      currentTimuId = ((HashMap) questionList.get(index)).get("timu_id").toString();
      questionNumber = ((HashMap) questionList.get(index)).get("xuhao").toString();
      categoryName = ((HashMap) questionList.get(index)).get("lanmu_full_name").toString();
      
      String html = ((HashMap) questionList.get(index)).get("html").toString();
      

      if (html.length() >= 5) {
         submitButton.setEnabled(true);
         prevButton.setEnabled(true);
         nextButton.setEnabled(true);
         setProgressBarIndeterminateVisibility(false);

         // image ids of options A to G, "0" when an option has none
         String mydata_xx_xx_p = "0";

         String mydata_xx_xx_p2 = "0";

         String mydata_xx_xx_p3 = "0";

         String mydata_xx_xx_p4 = "0";

         String mydata_xx_xx_p5 = "0";

         String mydata_xx_xx_p6 = "0";

         String mydata_xx_xx_p7 = "0";

         // Reused for the text of options B to G.
         String mydata_xx_xx1;

         try {
            optionCheckA
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckB
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckC
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckD
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckE
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckF
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            optionCheckG
                  .setTextColor(
                    Color.parseColor(AppConfig.dividerColor));
            AppConfig.errorDetail = "duoxuan.java,Show_timu()2";
            optionCheckA.setChecked(false);
            optionCheckB.setChecked(false);
            optionCheckC.setChecked(false);
            optionCheckD.setChecked(false);
            optionCheckE.setChecked(false);
            optionCheckF.setChecked(false);
            optionCheckG.setChecked(false);
            answerText.setText("");
            answerText.setVisibility(TextView.INVISIBLE);
            noteText.setText("");

            answerBuffer = "";
            correctAnswers = "";
            analysis = "";

            // Layout read here: fields split by "□" (1 question, 3 analysis, 5 note, 6 options);
            // options split by "◆", each "text◇flag◇imageId". This differs from the layout
            // renderHtml expects.
            String[] mytext = html.split("□");
            
            String display_count = "";
            // Chapter mode shows both the visible and registered counts, e.g. " (可见20题,注册可见50题)",
            // and shortens to a single total when they are equal; other modes always show only the
            // total.
            if (mode == 0)
            {
               display_count = " (可见" + totalCount
                     + "题,注册可见" + registeredCount
                     + "题)";
               if (totalCount == registeredCount)
                  display_count = " (共" + totalCount+"题)";
            }
            else
            {
               display_count = " (共" + totalCount+"题)";
            }
            categoryText.setText(categoryName + titleSuffix + display_count);
            // Numbers by list position, so the first question is 1 whatever its xuhao.
            titleText.setText((index + 1) + "、" + mytext[1].toString());

            AppConfig.errorDetail = "duoxuan.java,Show_timu()3";
            // 显示分割
            
            String[] mydata = mytext[6].toString().split("◆");
            // The third part of each option is its image id; "0" means none, and an option without
            // three parts throws into the catch branch.
            if (mydata.length > 0) {
               String mydata_xx = mydata[0].toString();

               String[] mydata_xx1 = mydata_xx.split("◇");
               String option_text = mydata_xx1[0].toString();
               mydata_xx_xx_p = mydata_xx1[2].toString();
               String mydata_xx_xx_h = mydata_xx1[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " A ";
               }
               optionCheckA.setText(" A、" + option_text);
               optionCheckA.setVisibility(View.VISIBLE);
               optionCheckA.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               // A missing option is collapsed to height 0 and its image id kept at "0" so its
               // picture is cleared below.
               optionCheckA.setVisibility(View.INVISIBLE);
               optionCheckA.getLayoutParams().height = 0;
               mydata_xx_xx_p = "0";
            }
            if (mydata.length > 1) {
               mydata_xx_xx1 = mydata[1].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p2 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " B ";
               }
               optionCheckB.setText(" B、" + option_text);
               optionCheckB.setVisibility(View.VISIBLE);
               optionCheckB.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckB.setVisibility(View.INVISIBLE);
               optionCheckB.getLayoutParams().height = 0;
               mydata_xx_xx_p2 = "0";
            }
            if (mydata.length > 2) {
               mydata_xx_xx1 = mydata[2].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p3 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " C ";
               }
               optionCheckC.setText(" C、" + option_text);
               optionCheckC.setVisibility(View.VISIBLE);
               optionCheckC.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckC.setVisibility(View.INVISIBLE);
               optionCheckC.getLayoutParams().height = 0;
               mydata_xx_xx_p3 = "0";
            }
            AppConfig.errorDetail = "duoxuan.java,Show_timu()4";
            if (mydata.length > 3) {
               mydata_xx_xx1 = mydata[3].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p4 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " D ";
               }
               optionCheckD.setText(" D、" + option_text);
               optionCheckD.setVisibility(View.VISIBLE);
               optionCheckD.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckD.setVisibility(View.INVISIBLE);
               optionCheckD.getLayoutParams().height = 0;
               mydata_xx_xx_p4 = "0";
            }
            if (mydata.length > 4) {
               mydata_xx_xx1 = mydata[4].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p5 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " E ";
               }
               optionCheckE.setText(" E、" + option_text);
               optionCheckE.setVisibility(View.VISIBLE);
               optionCheckE.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckE.setVisibility(View.INVISIBLE);
               optionCheckE.getLayoutParams().height = 0;
               mydata_xx_xx_p5 = "0";
            }
            if (mydata.length > 5) {
               mydata_xx_xx1 = mydata[5].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p6 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " F ";
               }
               optionCheckF.setText(" F、" + option_text);
               optionCheckF.setVisibility(View.VISIBLE);
               optionCheckF.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckF.setVisibility(View.INVISIBLE);
               optionCheckF.getLayoutParams().height = 0;
               mydata_xx_xx_p6 = "0";
            }
            AppConfig.errorDetail = "duoxuan.java,Show_timu()5";
            if (mydata.length > 6) {
               mydata_xx_xx1 = mydata[6].toString();
               String[] mydata_xx_xx = mydata_xx_xx1.split("◇");
               String option_text = mydata_xx_xx[0].toString();
               mydata_xx_xx_p7 = mydata_xx_xx[2].toString();
               String mydata_xx_xx_h = mydata_xx_xx[1].toString();
               if (mydata_xx_xx_h.toLowerCase().indexOf("true") >= 0) {
                  answerBuffer += " G ";
               }
               optionCheckG.setText(" G、" + option_text);
               optionCheckG.setVisibility(View.VISIBLE);
               optionCheckG.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            } else {
               optionCheckG.setVisibility(View.INVISIBLE);
               optionCheckG.getLayoutParams().height = 0;
               mydata_xx_xx_p7 = "0";
            }
            
            // The question image uses kind "1" with the row's youtu flag; the analysis image uses
            // kind "11" with youtu_jx. Both target views are located by id and passed with the
            // handler.
            String tpmpmg_str = ((HashMap) questionList.get(index)).get("youtu").toString();
            questionImage = (ImageView) findViewById(R.id.imageView_dx);
            ErrorReporter.startDownload(tpmpmg_str, "1",currentTimuId, questionImage.getId(), this, handler);
            
            tpmpmg_str = ((HashMap) questionList.get(index)).get("youtu_jx").toString();
            optionImageA = (ImageView) findViewById(R.id.imageView_dx_jx);
            ErrorReporter.startDownload(tpmpmg_str,"11",currentTimuId, optionImageA.getId(), this, handler);
            // The analysis image stays collapsed until onClick_daan makes it visible.
            optionImageA
            .setVisibility(View.INVISIBLE);
            optionImageA.getLayoutParams().height = 0;
// 下载图片
            AppConfig.errorDetail = "duoxuan.java,Show_timu()6";

            // Options with an image fetch it with kind "2" into the matching view; the others
            // clear the view so a picture from the previous question does not remain.
            if (!mydata_xx_xx_p.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p, optionImageB.getId(), this, handler);
            } else {
               optionImageB.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p2.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p2, optionImageC.getId(), this, handler);
            } else {
               optionImageC.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p3.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p3, optionImageD.getId(), this, handler);
            } else {
               optionImageD.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p4.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p4, optionImageE.getId(), this, handler);
            } else {
               optionImageE.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p5.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p5, optionImageF.getId(), this, handler);
            } else {
               optionImageF.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p6.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p6, optionImageG.getId(), this, handler);
            } else {
               optionImageG.setImageBitmap(null);
            }
            if (!mydata_xx_xx_p7.equals("0")) {
               tpmpmg_str = "1";
               ErrorReporter.startDownload(tpmpmg_str,"2",
               mydata_xx_xx_p7, optionImageH.getId(), this, handler);
            } else {
               optionImageH.setImageBitmap(null);
            }
            
            AppConfig.errorDetail = "duoxuan.java,Show_timu()7";

            // Trimmed on the same rule as in renderHtml, then shown by onClick_daan with each "|"
            // turned into a line break.
            noteContent = mytext[5].toString();
            AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + noteContent);
            if (AppConfig.enabledFlag == 0) {
               int note_length = noteContent.lastIndexOf("箴言:");

               if (note_length > 0) {
                  noteContent = noteContent.substring(0, note_length);
                  AppLogger.log(1, getClass().getMethods()[0].getName(), "xinde" + noteContent);
               }
            }
            correctAnswers = answerBuffer;
            analysis = mytext[3].toString();
            // Adds one to the shared count of shown questions that getCorrectRate divides by.
            AppConfig.sectionScore3 = AppConfig.sectionScore3 + 1;
            optionCheckA.setEnabled(true);
            optionCheckB.setEnabled(true);
            optionCheckC.setEnabled(true);
            optionCheckD.setEnabled(true);
            optionCheckE.setEnabled(true);
            optionCheckF.setEnabled(true);
            optionCheckG.setEnabled(true);
          
         } catch (Exception e) {
            
            titleText.setText("数据加载错误");
            optionCheckA.setText("发生错误");
            optionCheckB.setText("发生错误");
            optionCheckC.setText("发生错误");
            optionCheckD.setText("发生错误");
            optionCheckE.setText("发生错误");
            optionCheckF.setText("发生错误");
            optionCheckG.setText("发生错误");
            optionCheckA.setEnabled(false);
            optionCheckB.setEnabled(false);
            optionCheckC.setEnabled(false);
            optionCheckD.setEnabled(false);
            optionCheckE.setEnabled(false);
            optionCheckF.setEnabled(false);
            optionCheckG.setEnabled(false);

            optionCheckA.setChecked(false);
            optionCheckB.setChecked(false);
            optionCheckC.setChecked(false);
            optionCheckD.setChecked(false);
            optionCheckE.setChecked(false);
            optionCheckF.setChecked(false);
            optionCheckG.setChecked(false);
         }
         AppConfig.errorDetail = "duoxuan.java,Show_timu()8";
         // Kind "0" matches the timu_kind that onClick_sc writes, so the icon shows whether this
         // question is saved.
         isFavorite = checkFavorite(currentTimuId,"0");
         if (isFavorite) {
            favoriteButton.setBackgroundResource(R.drawable.sc1);
         } else {
            favoriteButton.setBackgroundResource(R.drawable.sc0);
         }
         
         // Keeps the icon at alpha 100 in night mode and 255 otherwise, matching applyTheme.
         int alpha=255;
         if (AppConfig.nightMode==true)
           alpha=100;

      favoriteButton.getBackground().setAlpha(alpha);
            favoriteButton.invalidate();
      }
   }

    /**
     * Returns whether shouchang holds a row for this question and kind; an id rejected by
     * AppLogger.isValidId gives false without opening the database.
     */
    public boolean checkFavorite(String Temp_timu_id,String Temp_timu_kind) {
       boolean favorite=false;
        if ( AppLogger.isNumeric(Temp_timu_id))
        {
           AppLogger.prepareDatabase();
           QuestionDatabase.QuestionDbHelper qh = new QuestionDatabase.QuestionDbHelper(zt_duoxuan.this,
                  AppConfig.dbName);
           SQLiteDatabase db = qh.getReadableDatabase();
           // Both values go directly into the SQL text, so they must be numeric strings.
           Cursor cursor = db.rawQuery(" SELECT * from shouchang where timu_id = "
                 + Temp_timu_id + " and timu_kind =  " + Temp_timu_kind, null);

           if (cursor.getCount() > 0) {/*判断是否收藏*/
              favorite = true;
              AppLogger.log(1, getClass().getMethods()[0].getName(), "已收藏");
           } else {
              AppLogger.log(1, getClass().getMethods()[0].getName(), "未收藏");
           }
           cursor.close();
           
           
           db.close();
           qh.close();
           AppConfig.databaseBusy = 0;
        }
        return favorite;
    }

   /**
    * Builds a line with how many times this question was answered, answered right and answered
    * wrong, from its answer row; it is empty when the id is rejected or no row exists.
    */
   public String getHistoryStats(String timu_id) {
      AppConfig.errorDetail = "duoxuan.java,hdqk()1";
      String resultBuffer = "";
      if (AppLogger.isNumeric(timu_id)) {
         AppLogger.prepareDatabase();
         QuestionDatabase.QuestionDbHelper qh = new QuestionDatabase.QuestionDbHelper(this,
               AppConfig.dbName);
         SQLiteDatabase db = qh.getReadableDatabase();

         // Columns 1 to 3 are do_num, right_num and wrong_num; is_do at column 0 is read but not
         // used.
         Cursor cursor_bak = db.rawQuery(" SELECT is_do,do_num,right_num,wrong_num from answer where timu_id = " 
               + timu_id + " and timu_kind = 0 ", null);
         if (cursor_bak.getCount() > 0) {
            cursor_bak.moveToFirst();

            resultBuffer += "本题做答 " + cursor_bak.getString(1) + " 次,";
            resultBuffer += "答对 " + cursor_bak.getString(2) + " 次,";
            resultBuffer += "答错 " + cursor_bak.getString(3) + " 次.\n";
         }
         cursor_bak.close();
         db.close();
         qh.close();
         AppConfig.databaseBusy = 0;
      }
      AppConfig.errorDetail = "duoxuan.java,hdqk()2";
      return resultBuffer;
   }

   /**
    * Grades the checked boxes against correctAnswers, stores the result in the answer table,
    * colours the right options and shows the answer, analysis and history. Submit is disabled
    * afterwards, until the next question re-enables it.
    */
   public void onClick_daan(View view) {
      AppConfig.errorDetail = "duoxuan.java,onClick_daan()1";
      
      // Locks the choices first so they cannot change after grading.
      optionCheckA.setEnabled(false);
      optionCheckB.setEnabled(false);
      optionCheckC.setEnabled(false);
      optionCheckD.setEnabled(false);
      optionCheckE.setEnabled(false);
      optionCheckF.setEnabled(false);
      optionCheckG.setEnabled(false);

      // Each letter must match both ways: checked but not correct, or correct but unchecked, makes
      // the answer wrong. Example: correctAnswers " A  C " with only A checked fails on C.
      boolean is_right = true;
      if (optionCheckA.isChecked()
            && correctAnswers.indexOf("A") < 0) {
         is_right = false;
      } else if (!optionCheckA.isChecked()
            && correctAnswers.indexOf("A") >= 0) {
         is_right = false;
      }
      if (optionCheckB.isChecked()
            && correctAnswers.indexOf("B") < 0) {
         is_right = false;
      } else if (!optionCheckB.isChecked()
            && correctAnswers.indexOf("B") >= 0) {
         is_right = false;
      }
      if (optionCheckC.isChecked()
            && correctAnswers.indexOf("C") < 0) {
         is_right = false;
      } else if (!optionCheckC.isChecked()
            && correctAnswers.indexOf("C") >= 0) {
         is_right = false;
      }
      if (optionCheckD.isChecked()
            && correctAnswers.indexOf("D") < 0) {
         is_right = false;
      } else if (!optionCheckD.isChecked()
            && correctAnswers.indexOf("D") >= 0) {
         is_right = false;
      }
      if (optionCheckE.isChecked()
            && correctAnswers.indexOf("E") < 0) {
         is_right = false;
      } else if (!optionCheckE.isChecked()
            && correctAnswers.indexOf("E") >= 0) {
         is_right = false;
      }
      if (optionCheckF.isChecked()
            && correctAnswers.indexOf("F") < 0) {
         is_right = false;
      } else if (!optionCheckF.isChecked()
            && correctAnswers.indexOf("F") >= 0) {
         is_right = false;
      }
      if (optionCheckG.isChecked()
            && correctAnswers.indexOf("G") < 0) {
         is_right = false;
      } else if (!optionCheckG.isChecked()
            && correctAnswers.indexOf("G") >= 0) {
         is_right = false;
      }
      // Correct options are coloured whatever the user chose, so the right set is visible after a
      // wrong answer.
      if (correctAnswers
            .indexOf("A") >= 0) {
         optionCheckA
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("B") >= 0) {
         optionCheckB
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("C") >= 0) {
         optionCheckC
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("D") >= 0) {
         optionCheckD
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("E") >= 0) {
         optionCheckE
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("F") >= 0) {
         optionCheckF
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      if (correctAnswers
            .indexOf("G") >= 0) {
         optionCheckG
               .setTextColor(
                Color.parseColor(AppConfig.tabSelectedColor));
      }
      // Only correct answers raise the shared count that getCorrectRate divides.
      if (is_right == true) {
         AppConfig.sectionScore4 = AppConfig.sectionScore4 + 1;
         answerResult = 1;
      } else {
         answerResult = 2;
      }

          // The database is opened with getReadableDatabase but written through execSQL below.
          AppLogger.prepareDatabase();
         QuestionDatabase.QuestionDbHelper qh = new QuestionDatabase.QuestionDbHelper(this,
               AppConfig.dbName);
         SQLiteDatabase db = qh.getReadableDatabase();
         Cursor cursor = db
               .rawQuery(
                     " SELECT * from answer where timu_id = " 
                     + currentTimuId
                     + " and timu_kind = 0 ", null);

          // An existing row gets did = 1, the new is_do and one more attempt plus one more right
          // or wrong; a new row starts at one attempt with 1/0 or 0/1.
          if (cursor.getCount() > 0) {

             if (answerResult == 1)
             db.execSQL("update answer set did = 1 ,is_do = " + answerResult + ",do_num=do_num+1,right_num=right_num+1 " +
                   "where timu_id = " + currentTimuId
                   + " and timu_kind = 0 ");
             else if (answerResult == 2)
             db.execSQL("update answer set did = 1 ,is_do = " + answerResult + ",do_num=do_num+1,wrong_num=wrong_num+1 " +
                   "where timu_id = " + currentTimuId
                   + " and timu_kind = 0 ");
             } else {
          if (answerResult == 1)
             db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1," + answerResult + "," + currentTimuId
                   + ",0,1,1,0) ; ");
          else if (answerResult == 2)
             db.execSQL(" insert into answer (did , is_do , timu_id , timu_kind ,do_num,right_num,wrong_num) values (1," + answerResult + "," + currentTimuId
                   + ",0,1,0,1) ; ");
       }

          db.close();
          cursor.close();
          qh.close();
       AppConfig.databaseBusy = 0; 
       // The analysis image becomes visible only now, so it does not reveal the answer early.
       optionImageA.setVisibility(View.VISIBLE);
       optionImageA.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
       answerText.setVisibility(TextView.VISIBLE);
       // Shows the correct letters, the rate from getCorrectRate and the analysis text in one
       // line.
       answerText.setText("答案："+correctAnswers+" (答题正确率" + getCorrectRate() + "%)"+analysis);
       // The history line goes first, followed by the note with each "|" made a new line.
       noteText.setText(getHistoryStats(currentTimuId)+noteContent.replace("|", "\n"));
       submitButton.setEnabled(false);
       AppConfig.errorDetail = "duoxuan.java,onClick_daan()2";
   }

   /**
    * Returns sectionScore4 / sectionScore3 * 100 formatted with two decimals; when no question has
    * been counted it returns "0.00", avoiding a division by zero.
    */
   public String getCorrectRate() {
      AppConfig.errorDetail = "duoxuan.java,update_zql()1";
      String str_zqh = "";
      double tempd = 0;
      if (AppConfig.sectionScore3 != 0) {
         tempd = AppConfig.sectionScore4 / AppConfig.sectionScore3 * 100;
      }
      // String.format uses the default locale, so the decimal separator may be a comma on some
      // devices.
      str_zqh = String.format("%.2f", tempd);
      AppConfig.errorDetail = "duoxuan.java,update_zql()2";
      return str_zqh;
   }

   /**
    * The detector sees every event before normal dispatch, so swipes work over child views that
    * consume touches themselves.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      gestureDetector.onTouchEvent(ev);
      return super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return gestureDetector.onTouchEvent(event);
   }

   /**
    * Item ids: 2 note, 3 back to the list of the current mode, 4 error report, 5 main menu, 6
    * favorite toggle, 7 reset the rate counters; the third argument of add sets the display order.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      menu.add(0, 2, 1, "发表本题心得").setIcon(
            android.R.drawable.ic_menu_send);
      if (mode == 0)
         menu.add(0, 3, 6, "返回章节目录").setIcon(
               android.R.drawable.ic_menu_revert);
      else if (mode == 1)
         menu.add(0, 3, 6, "返回错题目录").setIcon(
               android.R.drawable.ic_menu_revert);
      else if (mode == 2)
         menu.add(0, 3, 6, "返回收藏目录").setIcon(
               android.R.drawable.ic_menu_revert);
      else if (mode == 3)
         menu.add(0, 3, 6, "返回查找结果").setIcon(
                 android.R.drawable.ic_menu_revert);
      menu.add(0, 4, 3, "纠错").setIcon(
            android.R.drawable.ic_menu_help);
      menu.add(0, 5, 5, "返回主菜单").setIcon(
            android.R.drawable.ic_menu_myplaces);
      // Both branches add the same item, so the favorite entry looks the same in every mode.
      if (mode == 2)
         menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
      else
         menu.add(0, 6, 2, "收藏").setIcon(android.R.drawable.btn_star_big_on);
      menu.add(0, 7, 4, "清空正确率").setIcon(
            android.R.drawable.ic_menu_delete);
      return true;
   }

   @Override
   public void onOptionsMenuClosed(Menu menu) {
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case 2:
            openTitledCommentDialog("做题心得");
            break;
         case 3:
            goBack();
            break;
         case 4:
            openTitledCommentDialog("题目纠错描述");
            break;
         // Closes this screen and switches the shared MainActivity tab host to its first tab.
         case 5:
            finish();
            MainActivity.tabHost.setCurrentTabByTag("首页");
            break;
         case 6:
            onClick_sc(null);
            break;
         // Resets all eight shared section counters, so the next rate starts from zero; the value
         // returned by getCorrectRate is not used.
         case 7:
            AppLogger.showToast("清空正确率", Toast.LENGTH_SHORT, zt_duoxuan.this);
            AppConfig.sectionScore1 = 0;
            AppConfig.sectionScore2 = 0;
            AppConfig.sectionScore3 = 0;
            AppConfig.sectionScore4 = 0;
            AppConfig.sectionScore5 = 0;
            AppConfig.sectionScore6 = 0;
            AppConfig.sectionScore7 = 0;
            AppConfig.sectionScore8 = 0;
            getCorrectRate();
            break;
}
      // Returning false after handling is accepted by the framework; the item actions have already
      // run.
      return false;
   }

   /**
    * Toggles the current question in shouchang: deletes the row and shows the empty icon if
    * present, otherwise inserts it with kind 0 and shows the filled icon. An id rejected by
    * AppLogger.isValidId leaves everything unchanged.
    */
   public void onClick_sc(View view) {
      if (AppLogger.isNumeric(currentTimuId)) {
         AppLogger.prepareDatabase();
         QuestionDatabase.QuestionDbHelper qh = new QuestionDatabase.QuestionDbHelper(this,
               AppConfig.dbName);
         SQLiteDatabase db = qh.getReadableDatabase();

          Cursor cursor = db.rawQuery(
                  " SELECT * from shouchang where timu_id = "
                + currentTimuId + " and timu_kind = 0 ", null);

          if (cursor.getCount() > 0) {
          db.execSQL(" delete from  shouchang where timu_id = "
                + currentTimuId + " and timu_kind = 0 ");
             AppLogger.showToast("删除收藏成功", Toast.LENGTH_SHORT, zt_duoxuan.this);

             favoriteButton.setBackgroundResource(R.drawable.sc0);
          isFavorite=false;
       } else if (cursor.getCount() <= 0) {
             // currentTimuId goes directly into the SQL text, so it must be numeric, which
             // isValidId is relied on to check.
             db.execSQL(" insert into shouchang (timu_id , timu_kind ) values (" + currentTimuId + ",0) ; "); 
          AppLogger.showToast("收藏成功", Toast.LENGTH_SHORT, zt_duoxuan.this);

             favoriteButton.setBackgroundResource(R.drawable.sc1);
          isFavorite=true;
       } else if (cursor.getCount() > 0) {
          isFavorite = true;

             favoriteButton.setBackgroundResource(R.drawable.sc1);
         AppLogger.showToast("此题已收藏", Toast.LENGTH_SHORT, zt_duoxuan.this);

      }
         cursor.close();

         db.close();
         qh.close();
      AppConfig.databaseBusy = 0; 
      // setBackgroundResource installs a fresh drawable, so the night-mode alpha has to be applied
      // again afterwards.
      int alpha=255;
      if (AppConfig.nightMode==true)
        alpha=100;

        favoriteButton.getBackground().setAlpha(alpha);
      favoriteButton.invalidate();
         }
   }

   /**
    * Closes this screen and switches the tab host back to the list it came from; the wrong-answer
    * and favorite lists first get a "shuaxin" broadcast so they can reload, since answers or
    * favorites may have changed. Search mode only closes the screen.
    */
   public void goBack() {
      finish();
      if (mode == 0)
         MainActivity.tabHost.setCurrentTabByTag("章节练习");
      else if (mode == 1) {
         AppLogger.log(1, getClass().getMethods()[0].getName(),
               "发送刷新错误列表广播命令 ： " + "shuaxin ");
         Intent intent = new Intent();
         intent.setAction("shuaxin");
         sendBroadcast(intent);
         MainActivity.tabHost.setCurrentTabByTag("错题重做");
      } else if (mode == 2) {
         AppLogger.log(1, getClass().getMethods()[0].getName(),
               "发送刷新收藏列表广播命令 ： " + "shuaxin ");
         Intent intent = new Intent();
         intent.setAction("shuaxin");
         sendBroadcast(intent);
         MainActivity.tabHost.setCurrentTabByTag("收藏夹");
      }
   }

   /**
    * The back key is handed to AppLogger.handleBackKey with the favorite state, the question type
    * label and the mode, and returns true so the framework does not also process it; other keys go
    * to the default handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean returnBoolean = true;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         AppLogger.showMenuDialog(zt_duoxuan.this,isFavorite,"多选题",mode);
         AppLogger.log(1, getClass().getMethods()[0].getName(),
               "点了键盘的退出键");
      } else {
         returnBoolean = super.onKeyDown(keyCode, event);
      }
      return returnBoolean;
   }

   /**
    * Calls the default handling; both orientation branches are empty.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
       if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

       } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
       }
   }
   
   
   
   /**
    * The settings button opens the shared settings screen through AppLogger.openSettings.
    */
   public void onClick_setting(View v) {

      AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_setting");

      AppLogger.openSettings((Context) zt_duoxuan.this);
   }
   /**
    * The title back button returns to the list the same way as menu item 3.
    */
   public void onClick_back(View v) {

      AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_back");
      goBack();
   }
   
    
    /**
     * Opens zt_pinglun_dialog without extras, unlike openTitledCommentDialog.
     */
    public void openCommentDialog()
    {
        AppConfig.errorDetail = "mainlist.java,ld(1)";
           Intent intent2 = new Intent();
           intent2.setClass(
         zt_duoxuan.this,
                zt_pinglun_dialog.class);
           startActivity(intent2);
           AppConfig.errorDetail = "mainlist.java,ld(0)";
     }



   /**
    * The receiver is registered on the first resume, for the brightness and dialog actions named
    * below.
    */
   @Override
   public void onResume() {
       super.onResume();
       IntentFilter mFilter = new IntentFilter();
       mFilter.addAction("change_ld");
       mFilter.addAction("dialog_command");
       if (!receiverRegistered) {
           registerReceiver(refreshReceiver, mFilter);
           receiverRegistered = true;
       }
       AppLogger.log(1, getClass().getMethods()[0].getName(), "注册广播 change_ld , dialog_command");
   }
    
   /**
    * The receiver is unregistered once, when the activity is destroyed.
    */
   @Override
   protected void onDestroy() {

       if (refreshReceiver != null) {
           AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
           unregisterReceiver(refreshReceiver);
       }

       super.onDestroy();
   }
   
    /**
     * Applies AppConfig.maxAlpha to the three navigation buttons, then the new brightness, then
     * applyTheme for colours.
     */
    public void onBrightnessChanged(int newnumber)
    {
        AppLogger.log(1, getClass().getMethods()[0].getName(), "change_ld："+newnumber+" , all_static.button_tmd:"+AppConfig.maxAlpha);

        nextButton.getBackground().setAlpha(AppConfig.maxAlpha);
        nextButton.invalidate();

        prevButton.getBackground().setAlpha(AppConfig.maxAlpha);
        prevButton.invalidate();

        submitButton.getBackground().setAlpha(AppConfig.maxAlpha);
        submitButton.invalidate();
        
        // applyTheme runs after the brightness change so title colours and alphas follow the
        // current night-mode setting.
        AppLogger.applyBrightness(zt_duoxuan.this,newnumber);
        applyTheme();
    }
   
}
