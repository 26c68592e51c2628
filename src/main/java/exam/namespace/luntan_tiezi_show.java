/*
 * Shows one forum thread's replies and lets the user post a reply. onCreate reads the thread id
 * and title from the launching intent, starts TieziShowLoadTask on a background thread, and
 * applies theme colours from AppConfig. The reply button's own label is the only state huitie
 * looks at. The first press reveals the input box, and the next press submits through HuitieTask
 * on another thread. When AppConfig.forumLoginState is 0, the button sends the user to luntan_login
 * instead. populateList turns a ■/□-delimited string into list rows.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class luntan_tiezi_show extends Activity {
	Button replyButton;
	Button exitButton;
	private EditText replyEdit;
	private TextView titleView;
	ListView listView;
	ProgressBar progressBar;
	String tieId = "";
	String replyText = "";
	public Handler handler = new TieziShowHandler(luntan_tiezi_show.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luntan_show_dialog);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_luntan_show);//加载提示
		titleView = (TextView) findViewById(R.id.textView_biaoti);//帖子标题
		replyButton = (Button) findViewById(R.id.huitie_button);//回帖按钮
		exitButton = (Button) findViewById(R.id.exit_button);//退出按钮
		replyEdit = (EditText) findViewById(R.id.editText_huitie);//回帖框
		replyEdit.setVisibility(View.INVISIBLE);//默认不显示回帖框，点回帖再显示。
		// An invisible view still takes up layout space, so the height is also set to 0 to
		// collapse the box until huitie opens it.
		replyEdit.getLayoutParams().height = 0;
		// Both extras must be present; a missing tie_id or tie_biaoti makes toString throw a
		// NullPointerException.
		tieId = getIntent().getCharSequenceExtra("tie_id").toString();//获取帖子id
		titleView.setText("《"+getIntent().getCharSequenceExtra("tie_biaoti").toString()+"》");//显示帖子标题
	    ExitApplication.getInstance().addActivity(this);//将自己加入到活动列表
	    loadContent();//加载跟帖。
	    // A forumLoginState of 0 relabels the button, and huitie treats that label as the
	    // login-redirect state.
	    if(AppConfig.forumLoginState == 0){
	    	replyButton.setText("登陆跟帖");
	    }
	    applyTheme();//应用当前皮肤色。
	}
	public void applyTheme(){
		((LinearLayout) findViewById(R.id.LinearLayout_luntan_show)).setBackgroundColor(Color.parseColor(AppConfig.titleTextColor));
		titleView.setTextColor(Color.parseColor(AppConfig.subTextColor));
		replyEdit.setTextColor(Color.parseColor(AppConfig.subTextColor));
		
		replyButton.setBackgroundResource(AppConfig.themeButtonDrawable);
		replyButton.setTextColor(Color.parseColor(AppConfig.cardColor));
		exitButton.setBackgroundResource(AppConfig.themeButtonDrawable);
		exitButton.setTextColor(Color.parseColor(AppConfig.cardColor));
	}

	/**
	 * 启动加载线程
	 */
	public void loadContent() {
		// The load runs off the UI thread; onCreate returns without waiting for it.
		Thread thread = new Thread(new TieziShowLoadTask(luntan_tiezi_show.this));
		thread.start();
	}
	/**
	 * 回帖按钮，按文字区分状态：
	 * 跟帖：显示回帖框，按钮变发表。
	 * 发表：提交回帖。
	 * 登陆跟帖：转到登陆界面。
	 */
	public void huitie(View v){
		//显示回帖框
		if(replyButton.getText().toString().equals("跟帖")){
		    // Hides the list and collapses it to height 0 and gives the box a height of 200, so
		    // the input box takes the list's place; the label change makes the next press submit.
		    listView.setVisibility(View.INVISIBLE); 
		    replyEdit.setVisibility(View.VISIBLE);
		    replyEdit.getLayoutParams().height = 200;//设置回帖框高
		    listView.getLayoutParams().height = 0;
		    replyButton.setText("发表");//切换按钮文字
		//启动回帖发表线程
		}else if(replyButton.getText().toString().equals("发表")){
			submitReply();
		//登陆跟帖按钮。	
		}else if(replyButton.getText().toString().equals("登陆跟帖")){
	    	Intent i = new Intent();
	    	i.setClass(luntan_tiezi_show.this, luntan_login.class);
			startActivity(i);
			// Finishes after starting the login screen, so backing out of login does not return to
			// this thread.
			finish();
	    }
	}
	
	//提交回帖
	public void submitReply(){
		replyText = replyEdit.getText().toString();
		// Length is checked after trimming, so "  a " becomes "a" with length 1 and is rejected;
		// at least two characters must remain.
		replyText = replyText.trim();//删除首尾空格
		if(replyText.length()<2){
			AppLogger.showToast("亲！回帖内容太少了吧。", Toast.LENGTH_SHORT, luntan_tiezi_show.this);
		}else{
			//禁止用户操作。
	    	replyButton.setEnabled(false);
	    	exitButton.setEnabled(false);
			Thread thread = new Thread(new HuitieTask(luntan_tiezi_show.this));
			thread.start();
		}
	}
	
	/**
	 * 格式化列表数据
	 * @param listString
	 */
	public void populateList(String listString) {
	    listView = (ListView) findViewById(R.id.ListView_news);
	    
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "装载咨询列表.");
	    String [] zixunList = listString.split("■");
	    //定义一个用于存放哈希表的列表
	    List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	    for(int i=0; i<zixunList.length; i++){
	    	HashMap<String, Object> map = new HashMap<String, Object>();
	    	// A record is used only if it has □ after its first character and is longer than 5
	    	// characters, and it must then split into at least five fields; "7□a□b□c□d" gives key
	    	// 7, text "a , c", title b and content d.
	    	if(zixunList[i].toString().indexOf("□") > 0 && zixunList[i].toString().length()>5){
	    	  //切割参数
	    	   String[] paramList = zixunList[i].toString().split("□");
	    	   map.put("ItemTitle", paramList[2].toString());
	    	   map.put("ItemText", paramList[1].toString() +" , "+ paramList[3].toString());
	    	   map.put("ItemKey", paramList[0].toString());
	    	   map.put("ItemNeirong", paramList[4].toString());
	    	   listData.add(map);
	    	}
		}
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "共发现"+listData.size()+"条咨询！");
	    
	    SimpleAdapter mSimpleAdapter = new SimpleAdapter(luntan_tiezi_show.this, 
	    		listData,//数据源 
	            R.layout.luntan_show_listview_style,//ListItem的XML实现
	            //动态数组中对应的键        
	            new String[] {"ItemNeirong","ItemText","ItemKey"},
	            //对应的三个TextView ID        
	            new int[] {R.id.bottomTextView,R.id.bottomTextView2,R.id.KeyTextView});
	    //添加并且显示
	    listView.setAdapter(mSimpleAdapter);
	    //添加点击事件
	    listView.setOnItemClickListener(new TieziItemClickListener(luntan_tiezi_show.this));
	    AppLogger.log(1, getClass().getMethods()[0].getName(), "意见加载完毕...按钮恢复可点...");
	}
	
	/**
	 * 发送更新帖子列表命令。
	 */
	public void broadcastReload(){
		// Sends reload_luntan_list carrying AppConfig.channelId, so a receiver for that action can
		// refresh the forum list.
		AppLogger.log(1, getClass().getMethods()[0].getName(), "发送广播reload_luntan_list,刷新列表");
    	Intent i = new Intent();
		i.setAction("reload_luntan_list");
		i.putExtra("luntan_id", AppConfig.channelId);
		sendBroadcast(i);
	}
	
	/**消费所有触摸事件*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Returning true marks every touch that reaches the activity itself as handled.
	    return true;
	}
	public void login_button(View v){submitReply();}
	public void reg_button(View v){
    	// finish is called before starting luntan_reg; the start still happens because finish only
    	// requests that the activity close.
    	finish();
    	Intent i = new Intent();
    	i.setClass(luntan_tiezi_show.this, luntan_reg.class);
		startActivity(i);
	}
	public void exit_button(View v){finish();}
	
	
}
