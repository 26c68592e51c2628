/*
 * Runs an on-device environment check and shows the report: a storage test that saves a bundled
 * bitmap, an internet test that posts to a public site and times the reply, and a probe of five
 * exam servers. onClick_runtest disables the button, shows the progress dialog and starts a
 * background thread through RuntestStarter. runDiagnostics builds one growing report string and
 * passes snapshots of it to handler_runtest through appendLog. Colours come from AppConfig, and a
 * color_change receiver is registered in onResume and released in onDestroy.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.HttpHelper;
import common.LoadingDialog;
import common.ErrorReporter;

public class runtest extends Activity {

	Button button_runtest;
	TextView textView_runtest_jg, textView_runtest_shuoming;
	/**
	 * Receives report text from appendLog, with what set to 1 for progress snapshots and 0 for the
	 * final report.
	 */
	public Handler handler_runtest = new RuntestHandler(this);
	private LoadingDialog progressDialog = null;
	private BroadcastReceiver colorReceiver = new RuntestColorChangeReceiver(this);
	/**
	 * Guards against registering colorReceiver a second time when onResume runs again.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);// 程序退出机制
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 对于标题栏的显示改变
		setContentView(R.layout.runtest);
		button_runtest = (Button) findViewById(R.id.button_runtest);
		textView_runtest_jg = (TextView) findViewById(R.id.textView_runtest_jg);
		textView_runtest_shuoming = (TextView) findViewById(R.id.textView_runtest_shuoming);

		AppConfig.errorDetail = "runtest.java";
		// 显示可更改的标题
		Intent intent = new Intent();// 创建Intent对象
		// Asks the title bar to show this screen's title; onKeyDown sends the same action with an
		// empty title to clear it.
		intent.setAction("change_titel");// 在Intent中设置Action
		intent.putExtra("titel", "环境测试");// 添加额外信息
		intent.putExtra("setting", "");
		sendBroadcast(intent);// 广播该Intent
		// Must run after the findViewById calls above, because applyTheme dereferences those
		// fields.
		applyTheme();
	}

	public void applyTheme() {

		this.button_runtest.setBackgroundResource(AppConfig.themeButtonDrawable);
		// Color.parseColor throws IllegalArgumentException if a colour string in AppConfig is
		// malformed.
		this.button_runtest.setTextColor(Color.parseColor(AppConfig.cardColor));
		this.textView_runtest_jg.setTextColor(Color.parseColor(AppConfig.subTextColor));
		this.textView_runtest_shuoming.setTextColor(Color.parseColor(AppConfig.subTextColor));
		// 改变界面布局颜色
		LinearLayout linearLayout_runtest = (LinearLayout) findViewById(R.id.linearLayout_runtest);
		linearLayout_runtest.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
	}

	/**
	 * 显示进度对话框
	 */
	private void showProgress() {
		// The dialog is created only once and then reused; dismissProgress nulls it, so the next
		// show builds a fresh one.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.show(this);
			progressDialog.setMessage("正在测试中...");
		}
		progressDialog.show();
	}

	/**
	 * 关闭进度对话框
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	protected void startTesting() {
		showProgress();
	}

	protected void onTestFinished(Integer result) {
		dismissProgress();
	}

	public void onClick_runtest(View v) {
		button_runtest.setEnabled(false);
		showProgress();
		// Device number and network info are collected here, before the background thread starts.
		AppLogger.loadDeviceNumber(runtest.this);
		AppConfig.netInfo = new ErrorReporter(runtest.this).getNetworkInfo();
		// 执行进程
		runTestThread();
	}

	/**
	 * 进程测试
	 */
	public void runTestThread() {
		new Thread(new RuntestStarter(this)).start();
	}

	/**
	 * 运行测试
	 */
	public void runDiagnostics() {
		Date date;
		SimpleDateFormat sdf;
		String currentDS;
		String cedian = "";
		String jieguo = "";
		int b_ruanjian = 0;
		int b_shouji = 0;
		int b_request = 0;
		int b_Server = 0;
		// Timestamps the report so each run can be told apart.
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		date = new Date();
		currentDS = sdf.format(date);
		jieguo += "\r\n";
		jieguo += "(" + currentDS + ")\r\n";
		jieguo += "测试1：软件运行权限测试  \r\n";
		// 软件运行权限
		if ((!AppConfig.userName.equals("")) || (!AppConfig.userName.equals("")) || (!AppConfig.userName.equals(""))){
			if(AppLogger.isDeviceSupported()){

				AppLogger.log(1, "runtest()", "判断读写权限");
				Bitmap image_bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.banner);
				// A successful save of the banner image as text.jpg counts as proof of write
				// permission.
				boolean jieguo_bool = AppLogger.saveBitmap("text.jpg", image_bmp);

				if (jieguo_bool == true) {
					b_shouji = 1;
					b_ruanjian = 1;
					cedian += "  运行权限 ok \r\n";
				} else {
					b_shouji = 0;
					b_ruanjian = 1;
					cedian += "  未获得足够运行权限,请重装软件或在手机设置中给予本软件足够运行权限  not\r\n";
				}

			} else {

				// Unsupported device: b_ruanjian 0 later selects the restart advice in the
				// verdict.
				b_shouji = 1;
				b_ruanjian = 0;
				cedian += "  本软件不支持您的手机！重启手机再次测试！请勿购买注册码！\r\n";

			}
		} else {
			b_shouji = 0;
			b_ruanjian = 1;

			cedian += "  未获得足够运行权限,请重装软件或在手机设置中给予本软件足够运行权限  not\r\n";

		}
		jieguo += cedian;
		jieguo += "\r\n";
		// Each call sends the whole report built so far, not just this step, so after step 2 the
		// message holds the timestamp, step 1 and step 2.
		appendLog(jieguo, 1);

		cedian = "";
		cedian += "测试2：手机联网情况测试 " +"\r\n";
		String uri=AppConfig.serverAt("http://weixin.qq.com");		
		/**
		 * 访问互联网
		 */
		long inputTimeBegin = System.currentTimeMillis();
		String str="";
		// HttpHelper.request's result is dereferenced with contains, so it is expected never
		// to be null.
		str=HttpHelper.postFormWithProxy(uri, new ArrayList<NameValuePair>());
		// The elapsed time covers the full post round trip, and it is shown only when the check
		// succeeds.
		long inputTimeEnd = System.currentTimeMillis();
		long elapsed = inputTimeEnd - inputTimeBegin;
		// Reachability is judged by finding the expected marker text in the reply, not by any HTTP
		// status.
		if(str.contains("微信")){
			b_request=1;
			cedian += "  访问互联网成功 (连接速度 " + elapsed + " 毫秒)" +"\r\n";
		}else{
			b_request=0;
			cedian += "  访问互联网失败，请检查手机是否能够正常上网或重启本软件或重启手机  not \r\n";
		}
		jieguo += cedian;
		jieguo += "\r\n";
		appendLog(jieguo, 1);

		cedian = "";
		cedian += "测试3：题库服务器连接情况测试 " +"\r\n";

		String str1="";
		String str2="";
		String str3="";
		String str4="";
		String str5="";
		String str6="";

		// Servers are probed in order 1 to 5, and checkServer lets the first success become
		// AppConfig.serverBaseUrl.
		str1=checkServer(AppConfig.primaryUrl,1);
		str2=checkServer(AppConfig.backupUrl1,2);
		str3=checkServer(AppConfig.backupUrl2,3);
		str4=checkServer(AppConfig.backupUrl3,4);
		str5=checkServer(AppConfig.backupUrl4,5);
		str6=str1+str2+str3+str4+str5;
		// Only the connection-success line of checkServer contains this text, so emergency-status
		// lines alone leave b_Server at 0.
		if(str6.contains("成功")){
			b_Server=1;
		}
		cedian +=str6;
		jieguo += cedian;
		appendLog(jieguo, 1);

		jieguo += "\r\n";

		//结果显示
		jieguo += "结果：";

		// Example: permissions ok and internet ok, but no server succeeds, gives b_Server 0 and
		// b_ruanjian 1, so the last branch with connectivity advice is chosen.
		if (b_shouji == 1 && b_ruanjian == 1 && b_request == 1 && b_Server == 1) {
			jieguo += "测试通过！ok\r\n";

		} else if (b_ruanjian == 0) {
			jieguo += "测试未能完全通过，请重启软件或重启手机！not\r\n";
			jieguo += "\r\n";
			jieguo += "\r\n";
			jieguo += "http://www.exam-helper.example\r\n"
					+ "http://shop.exam-helper.example\r\n" + "服务QQ：10000000\r\n";
			jieguo += "Made in 示例软件 {版本号" + AppConfig.versionName + "}\r\n";
		} else {
			jieguo += "测试未能完全通过，请检查手机连接互联网情况、重启软件或重启手机！not\r\n";
			jieguo += "\r\n";
			jieguo += "\r\n";
			jieguo += "http://www.exam-helper.example\r\n"
					+ "http://shop.exam-helper.example\r\n" + "服务QQ：10000000\r\n";
			jieguo += "Made in 示例软件 {版本号" + AppConfig.versionName + "}\r\n";
		}

		// The complete report goes out with what 0, unlike the progress updates above, which use
		// 1.
		appendLog(jieguo, 0);

	}

	public void appendLog(String log, int handler_id) {

		// Views are not touched here; the text is posted to handler_runtest so a background caller
		// can report progress.
		Message msg = new Message();
		msg.obj = log;
		msg.what = handler_id;
		handler_runtest.sendMessage(msg);

	}

	/**
	 * 测试三 服务器请求
	 */
	public static String checkServer(String Server_id,int i_server) {
		String cedian = "";
		// Server_id is joined to the endpoint by plain concatenation, so it must already end with
		// a path separator.
		String force_online_path = Server_id + "kaoshi_online.aspx";
		List<NameValuePair> params_force_online = new ArrayList<NameValuePair>();
		params_force_online.add(new BasicNameValuePair("soft_id", "7"));
		params_force_online.add(new BasicNameValuePair("sys", "android"));
		String zhuangtai = HttpHelper.postFormWithProxy(force_online_path,
				params_force_online);
		// The markers are tested in order and the first match wins.
		if (zhuangtai.contains("{访问成功}")) {
			// pageIndex 0 means no server has been chosen yet, so only the first success sets
			// serverBaseUrl; later successes just add their line.
			if(AppConfig.pageIndex== 0){//最先连通的服务器为正式服务器
				AppConfig.pageIndex = 1;
				AppLogger.log(1, "", "访问成功:" +Server_id );
				AppConfig.serverBaseUrl=Server_id;
			}
			cedian += "  服务器"+i_server +" 连接成功 ok\r\n";


		} else if (zhuangtai.contains("{应急启动}")) {
			// Setting pageIndex to 2 also stops any later success from replacing serverBaseUrl,
			// because that requires pageIndex 0.
			AppConfig.pageIndex = 2;
			cedian += "  主服务器异常，应急服务器启动 ok\r\n";

		} else if (zhuangtai.contains("{应急关闭}")) {
			cedian += "  主服务器正常，应急服务器待命 ok\r\n";

		} else {
			// Server 5 is the emergency server, so its failure is worded differently.
			if(i_server==5){
				cedian += "  应急服务器异常 not\r\n";
			}else{
				cedian += "  服务器"+i_server +" 连接失败 not\r\n";
			}

		}

		return cedian;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back switches to the home tab and clears the title, and returning true consumes the
			// key so this activity is not finished.
			MainActivity.tabHost.setCurrentTabByTag("首页");

			// 显示可更改的标题
			Intent intent = new Intent();// 创建Intent对象
			intent.setAction("change_titel");// 在Intent中设置Action
			intent.putExtra("titel", "");// 添加额外信息
			intent.putExtra("setting", "");
			sendBroadcast(intent);// 广播该Intent
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("color_change");
		// Registered on the first resume and unregistered only in onDestroy.
		if (!receiverRegistered) {
			registerReceiver(colorReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		if (colorReceiver != null) {
			AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
			// Releases the receiver registered in onResume.
			unregisterReceiver(colorReceiver);
		}
		super.onDestroy();
	}

}
