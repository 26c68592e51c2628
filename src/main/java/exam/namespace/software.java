/*
 * Shows the list of downloadable question banks in a tab and lets the user search it. onCreate
 * starts SearchSoftwareTask on a worker thread, or, when AppConfig.softwareCache already holds a
 * cached list of at least three characters, posts that text straight to SoftwareHandler as message
 * 0. showSearchResults parses the text into list rows. When an unfiltered load brings a new list
 * stamp, it also writes the list into the local database. The search button sets keyword and
 * reloads. The back key and menu items switch MainActivity tabs and broadcast title changes, and a
 * receiver registered in onResume listens for color_change.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import common.QuestionDatabase;

public class software extends Activity {

	private LinearLayout linearLayout;
	private EditText findInput;
	/**
	 * Assigned only in showSearchResults, so it stays null until the first list has been loaded.
	 */
	public ListView listView;// 更多题库列表
	/**
	 * Empty means an unfiltered load; showSearchResults persists the list only when this is empty.
	 */
	public String keyword = "";// 查询词
	/**
	 * The handler is built with this activity, so the worker thread's messages can reach back to
	 * it on the UI thread.
	 */
	public Handler handler = new SoftwareHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		AppConfig.errorDetail = "software.java";
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// 动态标题定义
		setContentView(R.layout.software);
		setProgressBarIndeterminateVisibility(false);// 进度条2不可见
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 软键盘隐藏
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout_software);
		findButton = (Button) findViewById(R.id.button_software_find);
		findInput = (EditText) findViewById(R.id.editText_software_find);
		// Limits the search box to 20 characters.
		findInput.setFilters(new InputFilter[] { new LengthFilter(20) });// 查询框长度限制
		// Broadcasts action change_titel with a titel extra, so whichever receiver owns the title
		// bar can change the heading without a direct reference.
		Intent change_titel = new Intent();// 动态改变标题文字
		change_titel.setAction("change_titel");
		change_titel.putExtra("titel", "更多题库");// 给键赋值
		sendBroadcast(change_titel);
		// A cached list shorter than three characters counts as empty and triggers a server fetch.
		// Otherwise the cached text goes to the handler on the same path as a network result.
		if (AppConfig.softwareCache.length() < 3) {// 软件列表为空
			System.out.println("启动读取服务器软件列表");
			loadServerList();// 如果list为空启动加载
		} else {
			Message msg = new Message();// 列表不为空
			System.out.println("读取软件列表缓冲成功");
			msg.obj = AppConfig.softwareCache;
			msg.what = 0;
			handler.sendMessage(msg);
		}
		applyTheme();
	}

	/**
	 * 应用主题
	 */
	public void applyTheme() {
		if (AppConfig.nightMode) {
			findInput.setBackgroundResource(R.drawable.editbox_find_night);
			findInput.setTextColor(Color.parseColor("#999999"));
			findButton.setBackgroundResource(R.drawable.button_night);
			findButton.setTextColor(Color.parseColor("#666666"));
		} else {// 恢复默认值
			findInput.setBackgroundResource(R.drawable.editbox_find_day);
			findInput.setTextColor(Color.parseColor("#111111"));
			findButton.setBackgroundResource(R.drawable.button_blue_1);
			findButton.setTextColor(Color.parseColor("#ffffff"));
		}
		// Applied in both modes because the colour comes from shared config rather than from the
		// branch.
		linearLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
	}

	public void loadServerList() {
		// The spinner is shown here and stays on until the handler side ends the load.
		setProgressBarIndeterminateVisibility(true);// 进度条2可见
		Thread thread = new Thread(new SearchSoftwareTask(this));
		thread.start();// 从服务器查找可下载的软件
	}

	/**
	 * 加载列表UI
	 */
	public void showSearchResults(String html, int i) {// 接受网络读取下来的软件列表
		// The database write runs only when all three hold: no keyword, a serverStamps[2] stamp longer
		// than 10 characters, and a stamp that differs from the last one saved in savedStamps[2].
		if (AppConfig.savedStamps[3] != null && AppConfig.serverStamps[3] != null) {
			if (keyword.length() < 1
					&& AppConfig.serverStamps[2].length() > 10
					&& !AppConfig.savedStamps[2].equals(AppConfig.serverStamps[2])) {
				// 如果是空查询或列表有变化才更新到数据库
				AppLogger.prepareDatabase();
				QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(
						this, AppConfig.dbName);
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				// Stores the stamp as setting_time and the raw list text as setting_value in the
				// row named for the cached download list, so a later start can restore it.
				db.execSQL("update basic set setting_time = ?, setting_value = ?"
						+ " where setting_name = '缓存软件下载' ; ",
						new Object[] { AppConfig.serverStamps[2],
								AppConfig.softwareCache });// 更新数据库
				db.close();
				dbHelper.close();
				// Resetting this flag marks all list images for download again after the list
				// changes.
				AppConfig.databaseBusy = 0;// 所有图片标志位重新下载
				// Recording the saved stamp makes a later call with the same stamp take the else
				// branch and skip the write.
				AppConfig.savedStamps[2] = AppConfig.serverStamps[2];
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更新数据库---软件下载列表");
			} else {
				if (AppConfig.serverStamps[2].length() < 10) {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"网络不通 ，不 更新数据库---软件下载列表");
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"已经缓存 ，不 更新数据库---说明");
				}
			}
		}
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"读取意见列表,装载查找结果.");
		int countXh = 0;// 图标序号
		listView = (ListView) findViewById(R.id.ListView_find);
		String str_find = html;
		// Records are separated by ■, and fields within a record by □.
		String[] listitem_find = str_find.split("■");
		List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int j = 0; j < listitem_find.length; j++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The index must be above zero, so records with no □, or whose first character is □,
			// are dropped. Kept records must have fields 0, 2 and 5.
			if (listitem_find[j].toString().indexOf("□") > 0) {
				String[] retitem = listitem_find[j].toString().split("□");
				map.put("ItemTitle", retitem[0].toString());// 标题
				map.put("ItemText", retitem[2].toString());// 内容
				map.put("ItemKey", retitem[5].toString());// 隐性关键字,配置
				// The icon counter cycles through four icons. For example, rows 1 to 5 get jin,
				// pai, ti, ku, then jin again, because the fourth row resets the counter to 0.
				countXh++;
				if (AppConfig.nightMode) {// 夜间模式 图标
					if (countXh == 1) {
						map.put("PIC", R.drawable.ic_launcher_jin48_night);// 改默认图
					} else if (countXh == 2) {
						map.put("PIC", R.drawable.ic_launcher_pai48_night);// 改默认图
					} else if (countXh == 3) {
						map.put("PIC", R.drawable.ic_launcher_ti48_night);// 改默认图
					} else {
						map.put("PIC", R.drawable.ic_launcher_ku48_night);// 改默认图
						countXh = 0;
					}
				} else {// 日间模式 图标
					if (countXh == 1) {
						map.put("PIC", R.drawable.ic_launcher_jin48);// 改默认图
					} else if (countXh == 2) {
						map.put("PIC", R.drawable.ic_launcher_pai48);// 改默认图
					} else if (countXh == 3) {
						map.put("PIC", R.drawable.ic_launcher_ti48);// 改默认图
					} else {
						map.put("PIC", R.drawable.ic_launcher_ku48);// 改默认图
						countXh = 0;
					}
				}
				listItem.add(map);// 加入到列表
			}
		}
		// Callers pass 2 to load the list silently; any other value shows a toast with the number
		// of rows.
		if (i != 2) {// 给出吐司
			AppLogger.showToast("共发现" + listItem.size() + "个题库！", Toast.LENGTH_SHORT, this);
		}
		// Maps each row's title, text, hidden key and icon into the four views of
		// listview_style_pic by position.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.listview_style_pic, // 显示需要的XML
				new String[] { "ItemTitle", "ItemText", "ItemKey", "PIC" },
				new int[] { R.id.topTextView, R.id.bottomTextView,
						R.id.KeyTextView, R.id.imageView1 });
		// 添加并且显示
		listView.setAdapter(listItemAdapter);
		// 添加项目点击事件
		listView.setOnItemClickListener(new SoftwareItemClickListener(this));
		// 添加长按菜单监听
		listView.setOnCreateContextMenuListener(new SoftwareContextMenuListener(
				this));
		System.out.println("查找结果加载完毕...按钮恢复可点...");
	}

	/**
	 * 查找
	 */
	Button findButton;

	public void find_load(View view) {// 查找并隐藏键盘
		keyword = findInput.getText().toString();
		// Disabled so repeated taps cannot start overlapping fetches while one is running.
		findButton.setEnabled(false);
		// The new keyword is read before the fetch starts, so showSearchResults sees it and skips
		// the database write for filtered searches.
		loadServerList();
		hideKeyboard();
	}

	/**
	 * 判断某个app是否已经安装
	 */
	public boolean isPackageInstalled(String packagename) {// 判断某个app是否已经安装
		PackageInfo packageInfo;
		try {
			// A flags value of 0 asks only for basic package data. A missing package raises
			// NameNotFoundException, which becomes false.
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 硬键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the back key consumes it, so the activity is not finished. The user
		// is returned to the home tab instead.
		boolean ret = true;
		// An empty title reverts the heading when leaving this tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉后退事件
			MainActivity.selectTab("首页");
			Intent change_titel = new Intent();// 动态改变标题文字
			change_titel.setAction("change_titel");
			change_titel.putExtra("titel", "");// 给键赋值
			sendBroadcast(change_titel);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu ids 2, 3, 5 and 7 switch tabs by tag; id 5 also clears the title like the back key.
		switch (item.getItemId()) {
		case 2:// 意见反馈
			MainActivity.selectTab("意见反馈");
			break;
		case 3:// 章节练习
			MainActivity.selectTab("章节练习");
			break;
		case 5:// 返回首页
			MainActivity.selectTab("首页");
			/**
			 * 动态改标题
			 */
			Intent change_titel = new Intent();
			change_titel.setAction("change_titel");
			change_titel.putExtra("titel", "");// 给键赋值
			sendBroadcast(change_titel);
			break;
		case 7:// 查找
			MainActivity.selectTab("查找");
			break;
		default:
			break;
		}
		// Returns false for every item, including handled ones.
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		// Hides the keyboard of whichever view currently holds focus, if any.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 管理器
		if (software.this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(software.this.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 广播注册部分
	 */
	private BroadcastReceiver broadcastReceiver = new SoftwareColorChangeReceiver(
			this);// 暗黑高亮通知
	private boolean receiverRegistered = false;

	// 注册广播
	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered in code for color_change rather than declared in the
		// manifest, so it exists only while this activity does.
		IntentFilter filter = new IntentFilter();
		filter.addAction("color_change");// color_change
		// 动态注册,不要在配置文件中注册
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver, filter);
			receiverRegistered = true;
		}
	}

	// 取消注册
	@Override
	protected void onDestroy() {
		// Unregisters on destroy to match the registration done in onResume.
		if (broadcastReceiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"删除广播注册,释放");
			unregisterReceiver(broadcastReceiver);// 如果不是Null,才可以注销
		}
		super.onDestroy();
	}

}
