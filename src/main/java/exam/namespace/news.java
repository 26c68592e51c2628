/*
 * Shows the exam news list. onCreate shows a loading dialog, broadcasts change_titel to set the
 * title, and calls loadNews. loadNews either uses the text already held in AppConfig.newsListText or
 * starts FetchNewsTask on a background thread. displayList parses the ■/□-delimited text into
 * rows, and first writes it to the database cache when AppConfig.serverStamps[3] differs from
 * savedStamps[3]. The back key and menu item 5 switch MainActivity to the home tab instead of
 * closing this screen. colorReceiver is registered on resume and released on destroy.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;
import common.QuestionDatabase;

public class news extends Activity {
	
	private LoadingDialog progressDialog = null;
	public String content;
	ListView listView;
	public Handler handler = new NewsHandler(news.this);
	
	/**创建视图*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    ExitApplication.getInstance().addActivity(this);
		// Records which screen is active in the shared AppConfig.errorDetail.
		AppConfig.errorDetail = "news.java";
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	    setContentView(R.layout.news);
		setProgressBarIndeterminateVisibility(true);
		// The dialog is shown before loading begins; hideProgressDialog, directly or through
		// onLoadComplete, dismisses it.
		showProgressDialog();	
	    Intent i = new Intent();//发送title改变广播
		i.setAction("change_titel");
		i.putExtra("titel", "考试资讯");
		sendBroadcast(i);
		loadNews();
	}
	
	/**
	 * 加载咨询信息
	 */
	public void loadNews(){
		// Text of three or more characters in AppConfig.newsListText counts as a cached list and goes
		// to handler with what 0, with no network call; shorter text triggers a server fetch.
		if(AppConfig.newsListText.length()<3){
			AppLogger.log(1, getClass().getMethods()[0].getName(), "启动读取服务器资讯");
			fetchList();
		}else{
			Message msg = new Message();
			AppLogger.log(1, getClass().getMethods()[0].getName(), "读取资讯缓冲成功");
			msg.obj = AppConfig.newsListText+"";
			msg.what = 0;
			handler.sendMessage(msg);
		}
		// The background colour is set whichever path was taken, using AppConfig.buttonBgColor.
		LinearLayout mainView = (LinearLayout) findViewById(R.id.linearLayout_news_gb);
	  	mainView.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
	}
	
	//显示对话框
	private void showProgressDialog() {
		// An existing dialog is reused, so repeated calls do not stack dialogs; hideProgressDialog
		// clears the field, so the next show builds a new one.
		if (progressDialog == null){
			progressDialog = LoadingDialog.show(this);
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}

	//隐藏对话框
	final void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	protected void startLoading() {
		showProgressDialog();
	}

	/**
	 * The result value is ignored; completion only dismisses the dialog.
	 */
	protected void onLoadComplete(Integer result) {
		hideProgressDialog();
	}

	public void showErrorAndRetry(String errorString) {
		Toast.makeText(this, errorString, Toast.LENGTH_LONG).show();				
		// Retries straight after showing the error, with no delay and no retry limit.
		fetchList();
	}
	
	/**
	 * 启动咨询资讯线程
	 */
	public void fetchList() {
		AppLogger.log(1, getClass().getMethods()[0].getName(), "读取咨询线程开始");
		Thread thread = new Thread(new FetchNewsTask(this));
	    thread.start();
	}
	/**
	 * 格式化列表数据
	 * @param listString
	 */
	public void displayList(String listString) {
		/**资讯有更新时写入数据库缓存*/
		if(AppConfig.savedStamps[3]!=null && AppConfig.serverStamps[3]!=null){
			// Needs both slot 3 entries non-null. A serverStamps[3] longer than 10 characters that
			// differs from savedStamps[3] is written; one shorter than 10 is logged as no network.
			// Exactly 10 characters, or an equal value, falls to the already-cached branch.
			if(AppConfig.serverStamps[3].length()>10 && !AppConfig.savedStamps[3].equals(AppConfig.serverStamps[3])){
				  AppLogger.prepareDatabase();
				  AppLogger.log(1, getClass().getMethods()[0].getName(), "开始更新数据库---资讯");
		          QuestionDatabase.QuestionDbHelper dbh = new QuestionDatabase.QuestionDbHelper(this, AppConfig.dbName);
		          SQLiteDatabase sd = dbh.getReadableDatabase(); 
		          // Stores serverStamps[3] as setting_time and the list text from AppConfig.newsListText
		          // as setting_value in the basic row named by the literal.
		          sd.execSQL("update basic set setting_time = ?, setting_value = ? where setting_name = '缓存考试资讯' ; ", new Object[]{AppConfig.serverStamps[3], AppConfig.newsListText});
		          sd.close();
		          dbh.close();
		          AppConfig.databaseBusy = 0;
		          // Copying serverStamps[3] into savedStamps[3] makes later calls see them as equal and
		          // skip the write.
		          AppConfig.savedStamps[3] = AppConfig.serverStamps[3];//更新对比纪录。
		          AppLogger.log(1, getClass().getMethods()[0].getName(), "结束更新数据库---资讯");
			}else if(AppConfig.serverStamps[3].length()<10){
				AppLogger.log(1, getClass().getMethods()[0].getName(), "网络不通 ，不 更新数据库---资讯");
			}else{
				AppLogger.log(1, getClass().getMethods()[0].getName(), "已经缓存 ，不 更新数据库---说明");
			}
		}
		
	    listView = (ListView) findViewById(R.id.ListView_news);
	    
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "装载咨询列表.");
	    String [] zixunList = listString.split("■");
	    //定义一个用于存放哈希表的列表
	    List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	    for(int i=0; i<zixunList.length; i++){
	    	HashMap<String, Object> map = new HashMap<String, Object>();
	    	// Same record rule as elsewhere; an empty second field drops it from the text, so
	    	// "7□□b□c□d" gives "( c )" while "7□a□b□c□d" gives "( a , c )".
	    	if(zixunList[i].toString().indexOf("□") > 0 && zixunList[i].toString().length()>5){
	    	  //切割参数
	    	   String[] paramList = zixunList[i].toString().split("□", -1);
	    	   if(paramList.length < 5) continue;
	    	   map.put("ItemTitle", paramList[2].toString());
	    	   if(paramList[1].toString().equals("")){
	    		   map.put("ItemText", "( "+ paramList[3].toString() +" )");
	    	   }else{
	    		   map.put("ItemText", "( "+ paramList[1].toString() +" , "+ paramList[3].toString() +" )");
	    	   }
	    	   map.put("ItemKey", paramList[0].toString());
	    	   map.put("ItemNeirong", paramList[4].toString());
	    	   listData.add(map);
	    	}
		}
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "共发现"+listData.size()+"条咨询！");
	    int listLayout = R.layout.listview_style;   
	    // Only the row layout changes with night mode; the keys and view ids stay the same.
	    if(AppConfig.nightMode){
	    	listLayout =  R.layout.listview_style_night;
	    }
	    SimpleAdapter mSimpleAdapter = new SimpleAdapter(news.this, 
	    		listData,//数据源 
	    		listLayout ,//ListItem的XML实现
	            //动态数组中对应的键        
	            new String[] {"ItemTitle","ItemText","ItemKey"},
	            //对应的三个TextView ID        
	            new int[] {R.id.topTextView,R.id.bottomTextView,R.id.KeyTextView});
	    //添加并且显示
	    listView.setAdapter(mSimpleAdapter);
	    //添加点击事件
	    listView.setOnItemClickListener(new NewsItemClickListener(news.this));
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "意见加载完毕...按钮恢复可点...");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键监听
		 if (keyCode == KeyEvent.KEYCODE_BACK) {  
		    //发送title改变广播
      		MainActivity.selectTab("首页");
			Intent i = new Intent();//发送title改变广播
			i.setAction("change_titel");
			i.putExtra("titel", "");
			sendBroadcast(i);
		    return true;  
		} else {  
		    return super.onKeyDown(keyCode, event);  
		}  
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case 2:{ 
				Toast.makeText(news.this, "修改意见", Toast.LENGTH_LONG).show();
			}break;
			case 3:{
				MainActivity.selectTab("章节练习");
			}break;
			case 4:{
				exitApplication();
			}break;
			case 5:{
				//发送title改变广播
	      		MainActivity.selectTab("首页");
				Intent i = new Intent();//发送title改变广播
				i.setAction("change_titel");
				i.putExtra("titel", "");
				sendBroadcast(i);
			}break;
			case 6:{
				Toast.makeText(news.this, "详细", Toast.LENGTH_LONG).show();
			}break;
		}
		// Returning false after the switch lets normal menu processing continue.
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}
	
	
	
	//退出应用程序
	public void exitApplication(){
		//广播通知退出
		Intent i = new Intent();
		// Broadcasts ExitApp_anchui before finishing this activity, so receivers registered for
		// that action can close too.
		i.setAction("ExitApp_anchui");
		sendBroadcast(i);
		super.finish();
	}
	
	/**自定义横竖屏转换操作*/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
	    int ori = mConfiguration.orientation; //获取屏幕方向
	    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
	    }else if (ori == Configuration.ORIENTATION_PORTRAIT) {
	    }
	}
	private BroadcastReceiver colorReceiver = new NewsColorChangeReceiver(news.this);
	private boolean colorRegistered = false;

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter infilter = new IntentFilter();
		infilter.addAction("color_change");
		// Registered on the first onResume; onDestroy is the only place it is unregistered.
		if (!colorRegistered) {
			registerReceiver(colorReceiver,infilter);
			colorRegistered = true;
		}
	}

	/**onDestroy方法中注销广播。*/  
	   @Override  
	   protected void onDestroy() {  
	       if (colorReceiver != null) {
	           AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
	           unregisterReceiver(colorReceiver);  
	       }  
	       super.onDestroy();  
	   }
}
