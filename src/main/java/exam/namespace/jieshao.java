/*
 * Runs the intro screen: it shows the intro text, the contact and version lines, a QR image, and
 * buy or registration actions. On creation the intro comes from AppConfig.introText when that
 * holds the ■ separator, sent to handler as message 0; otherwise a NoticeLoader thread is started.
 * showIntro splits the text on ■ into a shop URL and five text views. The QR image is read from a
 * file named after AppConfig.columnId, or fetched by an ImageLoadThread when that fails. A
 * "color_change" receiver is registered in onResume and unregistered in onDestroy. The back key
 * and the menu switch MainActivity tabs and send "change_titel" broadcasts.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;

import gajczs.kaoshi.namespace.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.QuestionDatabase;

public class jieshao extends Activity{
	private LinearLayout rootLayout;
	private Button bannerButton;
	private TextView introText1, introText2, introText3, introText4,
			introText5, versionText;

	/**
	 * Opened in a browser by onClick_ewm.
	 */
	String siteUrl = AppConfig.serverAt("http://www.quizbank.example");

	/**
	 * Messages arrive from onCreate (what 0, cached intro text) and from loadQrImage (what 3, with
	 * the bitmap in obj and the target view id in arg1).
	 */
	public Handler handler = new QrCodeHandler(this);
	/**
	 * Registered on the first onResume and unregistered in onDestroy.
	 */
	private BroadcastReceiver colorReceiver = new IntroColorChangeReceiver(this);
	private boolean receiverRegistered = false;

	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		// Records the current code location; each loader method below overwrites it with its own
		// name.
		AppConfig.errorDetail = "jieshao.java";
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.jieshao);
		setProgressBarIndeterminateVisibility(true);

		rootLayout = ((LinearLayout) findViewById(R.id.linearLayout_jieshao));
		bannerButton = ((Button) findViewById(R.id.button_jieshao1));
		// A value above 1000 marks a registered copy and gets the registered banner. onClick_buy
		// instead treats anything not below 1000 as registered, so exactly 1000 gets the plain
		// banner but the registered toast.
		if (AppConfig.questionsPerPage > 1000) {
			bannerButton.setBackgroundResource(R.drawable.js_banner_reg);
		}

		introText1 = ((TextView) findViewById(R.id.textView_js1));
		introText2 = ((TextView) findViewById(R.id.textView_js2));
		introText3 = ((TextView) findViewById(R.id.textView_js3));
		introText4 = ((TextView) findViewById(R.id.textView_js4));
		introText5 = ((TextView) findViewById(R.id.textView_js5));
		versionText = ((TextView) findViewById(R.id.textView_js6));

		introText2
				.setText("http://www.quizbank.example\nhttp://shop.quizbank.example\n服务QQ：10000000");
		versionText.setText("Made in 示例软件 {版本号" + AppConfig.versionName + "} " + "..\n");
		// Only text containing the ■ separator counts as cached, because showIntro splits on it.
		if (AppConfig.introText.contains("■") == true) {
			// cached intro text is available
			Message msg = new Message();
			// The log tag is the first method reflection returns, which is not necessarily the
			// method that is running.
			AppLogger.log(1,getClass().getMethods()[0].getName(),"读取缓存说明");
			msg.obj = AppConfig.introText;
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			AppLogger.log(1,getClass().getMethods()[0].getName(),"启动读取服务器说明");
			loadIntroFromServer();// 载入软件介绍
		}

		// Tells the activity listening for "change_titel" to show this screen's title.
		Intent ChangeIntent = new Intent();
		ChangeIntent.setAction("change_titel");
		ChangeIntent.putExtra("titel", "软件说明");
		this.sendBroadcast(ChangeIntent);

		// Must run after the views are bound, because applyTheme dereferences rootLayout and the
		// intro text fields.
		applyTheme();
		
		// The URL is used only if no readable local copy exists.
		loadQrImage(AppConfig.serverAt("http://app1.quizbank.example/kaoshi/web/")
				+ AppConfig.columnId + ".Png", R.id.imageButton_ewm);
	}

	/**
	 * Takes a View so it can be bound as a click handler.
	 */
	public void onClick_ewm(View view) {
		Uri uri = Uri.parse(siteUrl);
		Intent ChangeIntent = new Intent("android.intent.action.VIEW", uri);
		startActivity(ChangeIntent);
		AppLogger.log(1,getClass().getMethods()[0].getName(),"打开链接 " + siteUrl);
	}

	/**
	 * Prefers the file on storage and falls back to a download, so the network is hit only when
	 * the file is missing, cannot be opened, or does not decode.
	 */
	private void loadQrImage(String paramString, int paramInt) {
		Bitmap localBitmap = null;
		if (new File("/sdcard/updatekaoshi/", AppConfig.columnId + ".Png")
				.exists()) {
			try {
				AppLogger.log(1,getClass().getMethods()[0].getName(),"从手机读取ewm图片");
				FileInputStream fis = new FileInputStream("/sdcard/updatekaoshi/"
						+ AppConfig.columnId + ".Png");
				// decodeStream returns null for data it cannot decode, which sends control to the
				// download branch below.
				localBitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (FileNotFoundException localFileNotFoundException) {
				AppLogger.log(0,getClass().getMethods()[0].getName(),"从手机读取ewm图片失败"
						+ localFileNotFoundException.getMessage());
			} catch (IOException localIOException) {
				AppLogger.log(0,getClass().getMethods()[0].getName(),"从手机读取ewm图片失败"
						+ localIOException.getMessage());
			}
		}
		if (localBitmap == null) {
			AppLogger.log(1,getClass().getMethods()[0].getName(),"从服务器读取图片: "
					+ "http://app1.quizbank.example/kaoshi/web/" + AppConfig.columnId
					+ ".Png");
			new QrBitmapSaveThread(this, paramString, paramInt).start();

		} else {
			// arg1 carries the view id, so one handler message code can serve any image view.
			Message message = this.handler.obtainMessage();
			message.what = 3;
			message.arg1 = paramInt;
			message.obj = localBitmap;
			handler.sendMessage(message);
		}
	}

	private void loadImageInBackground(String paramString, int paramInt) {

		new QrDownloadThread(this, paramString, paramInt).start();
	}

	public void applyTheme() {
		ImageButton ewmbuttion = (ImageButton) findViewById(R.id.imageButton_ewm);
		// Night mode dims colours rather than changing hue: "#66f15150" has the same RGB as the
		// day value "#fff15150", but alpha 0x66, about 40% opacity. The banner drops to alpha 100
		// and the QR button to 150; day mode restores both to 255.
		if (AppConfig.nightMode) {
			findViewById(R.id.button_jieshao1).getBackground().setAlpha(100);
			((TextView) findViewById(R.id.textView_title_tmsl))
					.setTextColor(Color.parseColor("#66f15150"));
			((TextView) findViewById(R.id.textView_title_wfwz))
					.setTextColor(Color.parseColor("#6672d4f6"));
			((TextView) findViewById(R.id.textView_title_rjsm))
					.setTextColor(Color.parseColor("#66ff8d27"));
			((TextView) findViewById(R.id.textView_title_djgz))
					.setTextColor(Color.parseColor("#66FF99CC"));
			((TextView) findViewById(R.id.textView_title_fwsm))
					.setTextColor(Color.parseColor("#6633CC33"));
			ewmbuttion.setAlpha(150);
		} else {
			ewmbuttion.setAlpha(255);
			findViewById(R.id.button_jieshao1).getBackground().setAlpha(255);
			((TextView) findViewById(R.id.textView_title_tmsl))
					.setTextColor(Color.parseColor("#fff15150"));
			((TextView) findViewById(R.id.textView_title_wfwz))
					.setTextColor(Color.parseColor("#ff72d4f6"));
			((TextView) findViewById(R.id.textView_title_rjsm))
					.setTextColor(Color.parseColor("#ffff8d27"));
			((TextView) findViewById(R.id.textView_title_djgz))
					.setTextColor(Color.parseColor("#ffFF99CC"));
			((TextView) findViewById(R.id.textView_title_fwsm))
					.setTextColor(Color.parseColor("#ff33CC33"));
		}
		// Color.parseColor throws IllegalArgumentException if an AppConfig colour string is
		// malformed.
		rootLayout.setBackgroundColor(Color
				.parseColor(AppConfig.buttonBgColor));

		introText1.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		introText2.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		introText3.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		introText4.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		introText5.setTextColor(Color.parseColor(AppConfig.tabTextColor));
		versionText.setTextColor(Color.parseColor(AppConfig.tabTextColor));

	}

	public void onClick_buy(View paramView) {
		// An unsupported device only gets a toast, and no purchase path is offered.
		if(AppLogger.isDeviceSupported()==false){
			AppLogger.showToast("很抱歉本软件注册版不支持您的手机！请勿购买！", Toast.LENGTH_LONG, this);
		}else{
		if (AppConfig.questionsPerPage < 1000) {
			// appApy (the payment channels the server sends) is searched for comma-wrapped markers. When no marker matches, the
			// click does nothing.
			if (AppConfig.appApy.contains(",手机支付宝,")) {
				Intent intent = new Intent();
				intent.setClass(this, PayDemoActivity.class);
				startActivity(intent);
			} else if (AppConfig.appApy.contains(",淘宝网店,")
					|| AppConfig.appApy.contains(",官网支付宝,")) {
				// shopUrlBackup is set by showIntro from the first ■ field of the intro text.
				Uri localUri = Uri.parse(AppConfig.shopUrlBackup);
				Intent localIntent = new Intent("android.intent.action.VIEW",
						localUri);
				startActivity(localIntent);
			}
		} else {
			AppLogger.showToast("您的手机已注册！", Toast.LENGTH_LONG, this);
		}
		}
	}

	/**
	 * Sets errorDetail before starting the thread, so a failure inside NoticeLoader is logged
	 * under this location.
	 */
	public void loadIntroFromServer() {
		AppConfig.errorDetail = "jieshao.java,Thread_load_jieshao()";
		new Thread(new NoticeLoader(this)).start();
	}

	public void loadInstructions() {
		AppConfig.errorDetail = "jieshao.java,Thread_in_shuoming()";
		new Thread(new NoticeCacheUpdater(this)).start();
	}

	/**
	 * Reads every row of the basic table, in setting_name order, into a list of maps keyed by the
	 * column names, and logs each name.
	 */
	public void loadFavorites() {
		AppConfig.errorDetail = "jieshao.java,load_shoucang()";
		AppLogger.log(1,getClass().getMethods()[0].getName(),"读取收藏列表");
		ArrayList localArrayList = new ArrayList();
		AppLogger.prepareDatabase();
		QuestionDatabase.QuestionDbHelper localQuestionDbHelper = new QuestionDatabase.QuestionDbHelper(
				this, AppConfig.dbName);
		SQLiteDatabase localSQLiteDatabase = localQuestionDbHelper
				.getReadableDatabase();
		Cursor cursor = localSQLiteDatabase.query("basic", new String[] {
				"setting_name", "setting_time", "setting_value" }, null, null,
				null, null, " setting_name asc ");
		while (cursor.moveToNext()) {
			HashMap hashMap = new HashMap();
			hashMap.put("setting_name", cursor.getString(cursor
					.getColumnIndex("setting_name")));
			hashMap.put("setting_time", cursor.getString(cursor
					.getColumnIndex("setting_time")));
			hashMap.put("setting_value", cursor.getString(cursor
					.getColumnIndex("setting_value")));
			localArrayList.add(hashMap);
			AppLogger.log(1,getClass().getMethods()[0].getName(),"setting_name "
					+ cursor.getString(cursor.getColumnIndex("setting_name")));
		}
		cursor.close();
		localSQLiteDatabase.close();
		localQuestionDbHelper.close();
		// Each database helper here resets databaseBusy to 0 once its database is closed.
		AppConfig.databaseBusy = 0;

		AppLogger.log(1,getClass().getMethods()[0].getName(),"读取收藏列表完成");

	}

	/**
	 * Reads the values of the rows named "软件介绍".
	 */
	public void loadIntroFromDb() {

		AppConfig.errorDetail = "jieshao.java,load_db_jieshao()";
		AppLogger.log(1,getClass().getMethods()[0].getName(),"读取收藏中事项编号，填充到控件autoCompleteTextView_find_bj");
		AppLogger.prepareDatabase();
		QuestionDatabase.QuestionDbHelper localQuestionDbHelper = new QuestionDatabase.QuestionDbHelper(
				this, AppConfig.dbName);
		SQLiteDatabase localSQLiteDatabase = localQuestionDbHelper
				.getReadableDatabase();

		Cursor localCursor1 = localSQLiteDatabase.query("basic", new String[] {
				"setting_name", "setting_time", "setting_value" },
				"setting_name=?", new String[] { "软件介绍" }, null, null,
				" setting_name asc ");
		// The array is sized from getCount, so shoucang_i never runs past its end.
		String int_text[] = new String[localCursor1.getCount()];
		int shoucang_i = 0;
		while (localCursor1.moveToNext()) {
			int_text[shoucang_i] = localCursor1.getString(localCursor1.getColumnIndex("setting_value"));
			AppLogger.log(1,getClass().getMethods()[0].getName(),"setting_value " + localCursor1.getString(localCursor1.getColumnIndex("setting_value")));
			shoucang_i++;
		}
		localCursor1.close();
		
		
		
		localSQLiteDatabase.close();
		localQuestionDbHelper.close();
		AppConfig.databaseBusy = 0;

	}

	/**
	 * Prepends a warning when deviceNumber looks invalid, then spreads the ■-separated fields over
	 * the intro views.
	 */
	public void showIntro(String paramString) {
		String[] intro;//软件介绍
		// an invalid or missing device number gets a warning in front of the text
		if ((AppConfig.deviceNumber.contains("0000000000")) || (AppConfig.deviceNumber.contains("99000566171862--"))
				|| ((AppConfig.deviceNumber.length() < 12) || (AppConfig.deviceNumber.length() > 17))) {
			if (AppConfig.deviceNumber.equals("")) {
				paramString = "【请授予本软件相应的执行权限！否则无法正常运行！】\n\n" + paramString;
			} else
				paramString = "【很抱歉本软件注册版不支持您的手机！请勿购买！】\n\n" + paramString;
		} else {
			int i1 = AppConfig.questionsPerPage;
		}
		// "|" marks line breaks inside fields. For example, "u■a|b■c■d■e■f" splits into six parts:
		// u becomes shopUrlBackup and "a\nb" goes to introText1.
		String s1 = paramString.replace("|", "\n");
		intro = s1.split("■");
		// With fewer than six parts the views and shopUrlBackup keep their previous values.
		if (intro.length>=6) {
		AppConfig.shopUrlBackup = intro[0];
		introText1.setText(intro[1]);
		introText2.setText(intro[2]);
		introText3.setText(intro[3]);
		introText4.setText(intro[4]);
		introText5.setText(intro[5]);
		}
		AppLogger.log(1,getClass().getMethods()[0].getName(),"html:" + s1);

		AppLogger.log(1,getClass().getMethods()[0].getName(),"html_1:" + intro.length);

		// The sound setting changes only the trailing dot on the version line.
		if (AppConfig.soundEnabled == true) {
			versionText.setText("Made in 示例软件 {版本号" + AppConfig.versionName
					+ AppConfig.versionSuffix + "} " + ".\n");
		} else {
			versionText.setText("Made in 示例软件 {版本号" + AppConfig.versionName
					+ AppConfig.versionSuffix + "} " + "\n");
		}
		// Hides the indicator turned on in onCreate.
		setProgressBarIndeterminateVisibility(false);
	}

	/**
	 * Stores AppConfig.introText as the "软件介绍" row, but only if no such row exists yet; an
	 * existing row is left unchanged.
	 */
	public void addFavorite() {

		AppConfig.errorDetail = "jieshao.java,ss222()";
		AppLogger.prepareDatabase();
		QuestionDatabase.QuestionDbHelper localQuestionDbHelper = new QuestionDatabase.QuestionDbHelper(
				this, AppConfig.dbName);
		SQLiteDatabase localSQLiteDatabase = localQuestionDbHelper
				.getReadableDatabase();
		Cursor localCursor = null;
		localCursor = localSQLiteDatabase.query("basic", new String[] {
				"setting_name", "setting_time", "setting_value" },
				"setting_name=?", new String[] { "软件介绍" }, null, null,
				null);

		if (localCursor.getCount() == 0) {
			ContentValues localContentValues = new ContentValues();
			localContentValues.put("setting_name", "软件介绍");
			localContentValues.put("setting_time", "ItemTitle");
			localContentValues.put("setting_value", AppConfig.introText);
			localSQLiteDatabase.insert("basic", null, localContentValues);
			AppLogger.log(1,getClass().getMethods()[0].getName(),"添加收藏");
		} else {
			AppLogger.log(1,getClass().getMethods()[0].getName(),"已经收藏");
		}
		localCursor.close();
		localSQLiteDatabase.close();
		localQuestionDbHelper.close();
		AppConfig.databaseBusy = 0;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back switches to the "首页" tab and clears the title instead of finishing. Returning true
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.tabHost.setCurrentTabByTag("首页");
			Intent ChangeIntent = new Intent();
			ChangeIntent.setAction("change_titel");
			ChangeIntent.putExtra("titel", "");
			sendBroadcast(ChangeIntent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true to allow the menu without adding any items here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only ids 2, 3, 4, 5 and 7 act; any other id is ignored. The method always returns false.
		switch (item.getItemId()) {

		case 2:
			MainActivity.selectTab("意见反馈");
			break;
		case 3:
			MainActivity.selectTab("章节练习");
			break;
		case 4:
			exitApp();
			break;
		case 5:
			MainActivity.selectTab("首页");
			
			Intent ChangeIntent = new Intent();
			ChangeIntent.setAction("change_titel");
			ChangeIntent.putExtra("titel", "");
			sendBroadcast(ChangeIntent);
			break;
		case 7:
			MainActivity.selectTab("查找");
			break;
		}
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu paramMenu) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu paramMenu) {
		return true;
	}

	/**
	 * Brings up the home screen, then kills the process, so the normal lifecycle callbacks such as
	 * onDestroy do not run.
	 */
	public void exitApp() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("color_change");
		if (!receiverRegistered) {
			this.registerReceiver(colorReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		if (colorReceiver != null) {
			AppLogger.log(1,getClass().getMethods()[0].getName(),"删除广播注册,释放");
			unregisterReceiver(colorReceiver);
		}
		super.onDestroy();
	}
}
