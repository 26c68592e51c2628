/*
 * Shows one news item in full. onCreate takes ItemTitle, ItemText and ItemNeirong from the
 * launching intent. It sets the screen orientation from AppConfig.cacheMode and dims the window
 * through AppLogger.applyDim. applyTheme then colours the title bar and text for day or night
 * mode. The options menu offers only a back entry, which finishes the activity just as
 * onClick_back does.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class newshow extends Activity {
	
	private TextView titleView;
	private TextView sourceView;
    private TextView contentView;
    private TextView titleBar;
	
	/**创建视图*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "newshow.java";
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	    setContentView(R.layout.newshow);
	    AppLogger.applyBrightness(this, AppConfig.dimAlpha);
	    // cacheMode 0 follows the sensor, 1 forces landscape and 2 forces portrait; any other
	    // value leaves the orientation untouched.
	    if(AppConfig.cacheMode == 0){
	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    }else if(AppConfig.cacheMode == 1){
	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(AppConfig.cacheMode == 2){
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setProgressBarIndeterminateVisibility(false);
	    titleView = (TextView) findViewById(R.id.textView_titel_news);
	    sourceView = (TextView) findViewById(R.id.textView_laiyuan);
	    contentView = (TextView) findViewById(R.id.textView_neirong);
	    // All three extras must be present, or toString throws a NullPointerException.
	    String titel = getIntent().getCharSequenceExtra("ItemTitle").toString();
	    String laiyuan = getIntent().getCharSequenceExtra("ItemText").toString();
	    String neirong = getIntent().getCharSequenceExtra("ItemNeirong").toString();
	    titleView.setText(titel);
	    sourceView.setText(laiyuan);
	    // Each "|" in the content becomes a line break and four spaces indent the first line, so
	    // "a|b" shows as "    a" then "b".
	    contentView.setText("    "+neirong.replace("|", "\n"));
	    // applyTheme runs afterwards and overwrites this with tabTextColor.
	    contentView.setTextColor(Color.DKGRAY);
	    setTitle("金牌题库  -  考试资讯（浏览详情）");
	    applyTheme();
	}
	public void applyTheme() {
		LinearLayout mainView = (LinearLayout) findViewById(R.id.linearLayout_news_show);
		titleBar = (TextView) findViewById(R.id.textview_title_top);
		// Night mode swaps in the night title background, lowers the back button background's
		// alpha to 100 of 255 and greys the title text; day mode restores full alpha and white
		// text.
		if(AppConfig.nightMode){
			//夜间模式
			findViewById(R.id.RelativeLayout_top).setBackgroundResource(R.drawable.title_bg_night);
			findViewById(R.id.button_back).getBackground().setAlpha(100);
			titleBar.setTextColor(Color.parseColor("#666666"));
		}else{
			findViewById(R.id.RelativeLayout_top).setBackgroundResource(R.drawable.mmtitle_bg_alpha);
			findViewById(R.id.button_back).getBackground().setAlpha(255);
			titleBar.setTextColor(Color.parseColor("#ffffff"));
		}
		// These colours come from AppConfig strings in either mode, so Color.parseColor needs
		// valid colour strings there.
		titleView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		sourceView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		contentView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
	  	mainView.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds only item id 5, which onOptionsItemSelected handles by finishing.
		menu.add(0, 5, 5, "返回").setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case 2:{ 
				Toast.makeText(newshow.this, "修改意见", Toast.LENGTH_LONG).show();
			}break;
			case 3:{
				MainActivity.selectTab("章节练习");
			}break;
			case 4:{
				exitApplication();
			}break;
			case 5:{
				finish();
			}break;
			case 6:{
				Toast.makeText(newshow.this, "详细", Toast.LENGTH_LONG).show();
			}break;
		}
		// Returning false lets normal menu processing continue after the switch.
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
		// Broadcasts ExitApp_anchui so other receivers can close before this activity finishes.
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
	
	

	public void onClick_setting(View v){
		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_setting");
	}
	public void onClick_back(View v){
		// The log line still runs after finish, since finish only requests closing.
		finish();
		AppLogger.log(1, getClass().getMethods()[0].getName(), "onClick_back");
	}
	
}
