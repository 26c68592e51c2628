/*
 * Builds a tree of lanmu rows labelled with per-type counts of the question ids listed in the
 * shouchang table, and lets the user practise or clear them. Four count methods run SQL over the
 * xzt, pdt, jdt and wxtk tables and store grouped counts in String arrays (the field names do not
 * match their contents). buildTreeString then walks lanmu in paixu order, matches each id against
 * those arrays, writes one '&'-separated line per row it keeps, and posts the text to
 * messageHandler. Tapping a node hands its label to onClick, which builds a choice dialog; the
 * chosen item goes to openPractice, which either starts a practice screen or deletes shouchang
 * rows and reloads.
 */
package ms.TreeView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.QuestionDatabase.QuestionDbHelper;
import common.ExitApplication;
import common.LoadingDialog;

import exam.namespace.MainActivity;
import exam.namespace.zt_danxuan;
import exam.namespace.zt_duoxuan;
import exam.namespace.zt_jianda;
import exam.namespace.zt_panduan;
import exam.namespace.zt_wxtk;

public class TreeViewActivity_sc extends Activity {

	/**
	 * Created lazily by showLoading and set back to null by hideLoading, so each show after a hide
	 * builds a new dialog.
	 */
	private LoadingDialog loadingDialog = null;
	/**
	 * Category id passed as the lanmu_id extra to every practice screen and spliced into the
	 * per-category delete in openPractice; it starts empty.
	 */
	String lanmuId = "";
	/**
	 * Receives the finished tree text from buildTreeString as a Message with what 0 and the string
	 * in obj.
	 */
	public Handler messageHandler = new TreeViewMessageHandler(this);
	private TextView emptyTextView;// 空的提示文字
	/**
	 * Per-row counter in buildTreeString: describeCounts adds one for each array row it matches,
	 * the choice totals are added after that, and the counter is reset to 0 before the next lanmu
	 * row, so it decides whether a row is emitted.
	 */
	private int questionCount = 0;// 计数
	/* 收藏题目数统计_选择题 */
	String[][] tempRows, spareRows, initView;
	/* 收藏题目数统计_判断题 */
	String[][] showLoading;
	/* 收藏题目数统计_简答题 */
	String[][] hideLoading;
	/* 收藏题目数统计_完形填空题 */
	String[][] buildTreeString;


	/**
	 * Replaced in onClick by the item labels of the practice dialog.
	 */
	String[] filterNames = new String[]{"全部", "玉兰香苑", "张江地铁站", "金科路", "张江路", "紫薇路", "香楠小区"};
	/* 定义广播接收器 */
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
	private boolean receiverRegistered = false;

	/**
	 * Order: initView sets the layout and starts the background load before the loading dialog is
	 * shown. The activity then registers with ExitApplication and broadcasts a change_titel intent
	 * carrying a titel extra.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppConfig.purchaseState=0;

		super.onCreate(savedInstanceState);

		initView();

		ExitApplication.getInstance().addActivity(this);
		showLoading();
		// 设置activity的title值
		Intent intent=new Intent();
		
		intent.setAction("change_titel");
		intent.putExtra("titel", "收藏夹");
		sendBroadcast(intent);
		
	}

	/**
	 * The load started by loadData runs on another thread, so this method returns before any
	 * counts exist. emptyTextView is looked up only after that thread has started.
	 */
	final void initView()
	{
		setContentView(R.layout.tree_view_layout);
		loadData();
		emptyTextView = (TextView) findViewById(R.id.textView_no_sc_ct);

		showTree();
	}
	public void showTree()
	{
		// 设置背景颜色
		RelativeLayout linearLayoutTree = (RelativeLayout) findViewById(R.id.LinearLayout_tree);
		// Color.parseColor throws IllegalArgumentException unless AppConfig.buttonBgColor is a
		// colour string it accepts, such as "#RRGGBB".
		linearLayoutTree.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
		boolean nightMode = AppConfig.nightMode;
		
		
	}
	/**
	 * Reuses the existing dialog if one is open; otherwise it creates one and sets the message
	 * before showing it.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.show(this);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}

	/**
	 * Nulling the field after dismiss makes the next showLoading create a fresh dialog; calling
	 * this with no dialog does nothing.
	 */
	final void hideLoading()
	{
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected void beginLoading() {
		showLoading();
	}

	/**
	 * The result argument is not read; only the dialog is closed.
	 */
	protected void onLoadFinished(Integer result) {
		hideLoading();
	}

	/**
	 * Parses the key string with FavoriteKeyParser, turns it into nodes with TreeBuilder, and
	 * loads them into the TreeView at index 0 with a click listener. The selector drawable follows
	 * AppConfig.nightMode.
	 */
	public void showTreeForLanmu(String lanmuFullId)
	{
		TreeView treeView = (TreeView) findViewById(R.id.tree_view);
		List nodes = TreeBuilder.build(FavoriteKeyParser.parse(lanmuFullId));
		TreeItemClickListener tl = new TreeItemClickListener(this);
		// 初始化 树状图
		treeView.setData(this, nodes, 0);
		treeView.setOnNodeClickListener(tl);
		// With no nodes the tree is still initialised, with an empty list, and the empty-data
		// message is set.
		if (nodes.size() == 0) {
			emptyTextView.setText("无收藏数据");
		}
		if (AppConfig.nightMode==true)
		{
			treeView.setSelector(R.drawable.treeview_background_night);
		}
		else
		{
			treeView.setSelector(R.drawable.treeview_background);
		}
	}
	
	
	/**
	 * Must run after all four count methods have filled initView, showLoading, hideLoading and
	 * buildTreeString, because every lanmu row is matched against those arrays. It returns the
	 * same text that it posts to messageHandler.
	 */
	final String buildTreeString() {
		// --------------------------------------------
		AppLogger.prepareDatabase();

		QuestionDbHelper dbHelper = new QuestionDbHelper(
				TreeViewActivity_sc.this, AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String showResult = "";
		Cursor cursor = db.query("lanmu", new String[] { "lanmu_id",
				"lanmu_father_id", "lanmu_name", "lanmu_full_id",
				"lanmu_full_name", "children", "chengji" }, null, null, null,
				null, " paixu asc ");
		try {
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("lanmu_id"));
			String fatherId = cursor.getString(cursor
					.getColumnIndex("lanmu_father_id"));
			String name = cursor.getString(cursor.getColumnIndex("lanmu_name"));
			int count = 0;
			int newCount = 0;
			int count2 = 0;
			int newCount2 = 0;
			// initView rows are [num, lanmu_full_id, duoxuan, new_dengji]. A row belongs to this
			// lanmu when its full id contains |id| after the first character. duoxuan "0" rows go
			// to count and newCount, duoxuan "1" rows go to count2 and newCount2, and the new sums
			// take only rows whose new_dengji is "0".
			for (int m = 0; m < initView.length; m++) {
				if (initView[m][1].indexOf("|" + id + "|") > 0
						&& initView[m][2].equals("0")) {
					count += Integer.parseInt(initView[m][0]);

					if (initView[m][3].equals("0")) {
						newCount += Integer.parseInt(initView[m][0]);
					}
				} else if (initView[m][1].indexOf("|" + id + "|") > 0
						&& initView[m][2].equals("1")) {
					count2 += Integer.parseInt(initView[m][0]);

					if (initView[m][3].equals("0")) {
						newCount2 += Integer.parseInt(initView[m][0]);
					}
				}
			}

			/**
			 * 单选部分
			 */
			String countStr = String.valueOf(count);
			String danxuan = "";
			// Example: for id 7, rows (3, "|1|7|", "0", "0") and (2, "|1|7|", "0", "1") give count
			// 5 and newCount 3, so danxuan is "单选3/5". If both rows had new_dengji "0" it would be
			// "单选5", and with no rows it is empty.
			if (newCount != count) {
				danxuan = "单选" + String.valueOf(newCount) + "/" + countStr;
			} else {
				danxuan = (count != 0 ? "单选"
						+ String.valueOf(count) : "");
			}


			/**
			 * 多选部分
			 */
			String countStr2 = String.valueOf(count2);
			String duoxuan = "";
			if (newCount2 != count2) {
				// Every part after the first starts with a comma; the leading comma is stripped
				// below when the first part is empty.
				duoxuan = ",多选" + String.valueOf(newCount2) + "/" + countStr2;
			} else {
				duoxuan = (count2 != 0 ? ",多选"
						+ String.valueOf(count2) : "");
			}
			// The describeCounts calls run here, before questionCount is updated below, and each
			// call adds its matched row count to questionCount.
			String showString = danxuan +duoxuan

					+ describeCounts(",判断", showLoading, id)
					+ describeCounts(",简答", hideLoading, id)

					+ describeCounts("," + AppConfig.analysisLabel, buildTreeString,
					id);

			if (showString.startsWith(",")) {
				showString = showString.substring(1);
			}

			String dengjiString = cursor.getString(cursor
					.getColumnIndex("chengji"));
			String dengjiString2 = cursor.getString(cursor
					.getColumnIndex("children"));


			// chengji must be an integer string; parseInt throws NumberFormatException otherwise
			// and the whole build stops. A children value of "1" sets isTrunk.
			int dengji = Integer.parseInt(dengjiString);
			boolean isTrunk =false ;
			if (dengjiString2.equals("1"))
			{
				isTrunk=true;
			}
			// 只添加有收藏题目的栏目
			questionCount = newCount + newCount2 + questionCount;
			if (dengji == 0 && questionCount > 0) {
				// Line format: id & level (chengji + 1) & name & false & isTrunk & parent flag &
				// parent id & label. Level-0 rows write false and the literal null for the parent;
				// deeper rows write true and lanmu_father_id. Example:
				// "7&2&Name&false&true&true&1&单选3/5,判断2".
				showResult += id + "&" + (dengji + 1) + "&" + name + "&"
						+ String.valueOf(false) + "&" + isTrunk
						+ "&false&null&" + showString + "\n";
			} else if(questionCount > 0) {
				showResult += id + "&" + (dengji + 1) + "&" + name + "&"
						+ String.valueOf(false) + "&" + isTrunk + "&"
						+ "true&" + fatherId + "&" + showString + "\n";
			}
			// Without this reset the next lanmu row would inherit this row's matches and be
			// written even when it has none.
			questionCount = 0;

		}
		} finally {
			cursor.close();
		}
		db.close();
		dbHelper.close();

		AppConfig.databaseBusy = 0;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				showResult);

		// The handler receives the same string that is returned; what 0 is the only code sent from
		// here.
		Message msg = new Message();
		msg.obj = showResult;
		msg.what = 0;
		messageHandler.sendMessage(msg);
		return showResult;
	}


	/**
	 * Runs DbLoadTask on a plain new Thread and returns at once; anything that reads the count
	 * arrays or the tree text must wait for that work.
	 */
	public void loadData() {
		/* 获取所有项目信息 */
		new Thread(new DbLoadTask(this)).start(); // 启动异步任务
	}


	/**
	 * Counts xzt rows whose timu_id appears in shouchang with timu_kind 0. Each group is stored in
	 * initView as [num, lanmu_full_id, duoxuan, new_dengji], which buildTreeString reads. examId
	 * goes into the SQL text as a number, and new_dengji is 1 when dengji exceeds it; for example,
	 * examId "3" makes dengji 4 give 1 and dengji 3 give 0.
	 */
	public void countXztQuestions(String examId) {
		// --------------------------------------------
		AppLogger.prepareDatabase();
		long startTime = System.currentTimeMillis();

		// 收藏的选择题数量
		QuestionDbHelper dbHelper = new QuestionDbHelper(TreeViewActivity_sc.this,
				AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = "";
		sql += " " + " SELECT xzt.[xuhao], xzt.[dengji]"
				// 返回标志位开始
				+ ",case when xzt.[dengji] > " + examId
				+ " then 1 else 0 end as new_dengji " + "" + "" + "";
		sql += ", xzt.[timu_id], xzt.[lanmu_id]"
				+ ", lanmu.[lanmu_full_id], lanmu.[lanmu_full_name]"
				+ ", xzt.[duoxuan] ";
		// 选择题 timu_kind = 0
		sql += "  FROM xzt LEFT OUTER JOIN ";
		sql += "  lanmu ON xzt.[lanmu_id] = lanmu.[lanmu_id] ";
		sql += "  where xzt.[timu_id] in ( select timu_id from shouchang where timu_kind = 0 ) ";
		// The inner select is wrapped so its rows can be grouped and counted. Rows whose lanmu_id
		// has no lanmu match get a null full id from the outer join and are dropped by the where
		// clause.
		sql = "select ifnull(count(*),0) as num ,lanmu_full_id,duoxuan,new_dengji from ("
				+ sql + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id , duoxuan ";

		Cursor cursor = db.rawQuery(sql, null);

		// The array size comes from getCount, and getPosition runs from 0 to n-1, so each group
		// fills exactly one row; the fifth column stays null.
		initView = new String[cursor.getCount()][5];

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_xzt_Count 从数据库读入  选择题题目数  到  数组 - 开始 "
						+ initView.length);

		while (cursor.moveToNext()) {
			initView[cursor.getPosition()][0] = cursor.getString(0);
			initView[cursor.getPosition()][1] = cursor.getString(1);
			initView[cursor.getPosition()][2] = cursor.getString(2);
			initView[cursor.getPosition()][3] = cursor.getString(3);
		}

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_xzt_Count 从数据库读入  选择题题目数  到  数组  - 完成  ");

		// 关闭游标
		cursor.close();
		db.close();
		dbHelper.close();

		long endTime = System.currentTimeMillis();
		long timeSpan = endTime - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_pdt_Count 题目信息 导入完成 " + String.valueOf(timeSpan) + "ms");

		AppConfig.databaseBusy = 0;
	}

	/**
	 * Follows the same pattern as countXztQuestions, for pdt rows with timu_kind 1, but there is
	 * no duoxuan column. showLoading rows are therefore [num, lanmu_full_id, new_dengji], the
	 * shape describeCounts expects.
	 */
	public void countPdtQuestions(String examId) {
		// --------------------------------------------
		AppLogger.prepareDatabase();
		long startTime = System.currentTimeMillis();

		// 收藏的判断题数量
		QuestionDbHelper dbHelper = new QuestionDbHelper(TreeViewActivity_sc.this,
				AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = "";
		sql += " " + " SELECT pdt.[xuhao], pdt.[dengji]"
				// 返回标志位开始
				+ ",case when pdt.[dengji] > " + examId
				+ " then 1 else 0 end as new_dengji " + "" + "" + "";
		sql += ", pdt.[timu_id], pdt.[lanmu_id]"
				+ ", lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] " + "";
		// 判断题 timu_kind = 1
		sql += "  FROM pdt LEFT OUTER JOIN ";
		sql += "  lanmu ON pdt.[lanmu_id] = lanmu.[lanmu_id] ";
		sql += "  where pdt.[timu_id] in ( select timu_id from shouchang where timu_kind = 1 ) ";
		sql = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from ("
				+ sql + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cursor = db.rawQuery(sql, null);

		showLoading = new String[cursor.getCount()][5];

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_pdt_Count 从数据库读入  判断题 题目数  到  数组 - 开始 "
						+ showLoading.length);

		while (cursor.moveToNext()) {
			showLoading[cursor.getPosition()][0] = cursor.getString(0);
			showLoading[cursor.getPosition()][1] = cursor.getString(1);
			showLoading[cursor.getPosition()][2] = cursor.getString(2);
		}

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_pdt_Count 从数据库读入   判断题 题目数  到  数组  - 完成  ");

		// 关闭游标
		cursor.close();
		db.close();
		dbHelper.close();

		long endTime = System.currentTimeMillis();
		long timeSpan = endTime - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_pdt_Count 题目信息 导入完成 " + String.valueOf(timeSpan) + "ms");

		AppConfig.databaseBusy = 0;
	}

	/**
	 * Same as countPdtQuestions, for jdt with timu_kind 2, filling hideLoading. The threshold here
	 * is examId / 2, evaluated by SQLite; with an integer examId this truncates, so examId 5 gives
	 * 2 and dengji 3 becomes new_dengji 1.
	 */
	public void countJdtQuestions(String examId) {
		// --------------------------------------------
		AppLogger.prepareDatabase();
		long startTime = System.currentTimeMillis();

		// 收藏的简答题数量
		QuestionDbHelper dbHelper = new QuestionDbHelper(TreeViewActivity_sc.this,
				AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = "";
		sql += " " + " SELECT jdt.[xuhao], jdt.[dengji]"
				// 返回标志位开始
				+ ",case when jdt.[dengji] > " + examId
				+ " / 2 then 1 else 0 end as new_dengji " + "" + "" + "";
		sql += ", jdt.[timu_id], jdt.[lanmu_id]"
				+ ", lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] " + "";
		// 简答题 timu_kind = 2
		sql += "  FROM jdt LEFT OUTER JOIN ";
		sql += "  lanmu ON jdt.[lanmu_id] = lanmu.[lanmu_id] ";
		sql += "  where jdt.[timu_id] in ( select timu_id from shouchang where timu_kind = 2 ) ";
		sql = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from ("
				+ sql + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cursor = db.rawQuery(sql, null);

		hideLoading = new String[cursor.getCount()][5];

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_jdt_Count 从数据库读入  简答题  题目数  到  数组 - 开始 "
						+ hideLoading.length);

		while (cursor.moveToNext()) {
			hideLoading[cursor.getPosition()][0] = cursor.getString(0);
			hideLoading[cursor.getPosition()][1] = cursor.getString(1);
			hideLoading[cursor.getPosition()][2] = cursor.getString(2);
		}

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_jdt_Count 从数据库读入  简答题  题目数  到  数组  - 完成  ");

		// 关闭游标
		cursor.close();
		db.close();
		dbHelper.close();

		long endTime = System.currentTimeMillis();
		long timeSpan = endTime - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_jdt_Count 题目信息 导入完成 " + String.valueOf(timeSpan) + "ms");

		AppConfig.databaseBusy = 0;
	}

	/**
	 * Same as countJdtQuestions, for wxtk with timu_kind 3, including the examId / 2 threshold.
	 * The result goes into the buildTreeString array, which the method of that name reads with the
	 * analysis label.
	 */
	public void countWxtkQuestions(String examId) {
		// --------------------------------------------
		AppLogger.prepareDatabase();
		long startTime = System.currentTimeMillis();

		// 收藏的完形填空题数量
		QuestionDbHelper dbHelper = new QuestionDbHelper(TreeViewActivity_sc.this,
				AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String sql = "";
		sql += " " + " SELECT wxtk.[xuhao], wxtk.[dengji]"
				// 返回标志位开始
				+ ",case when wxtk.[dengji] > " + examId
				+ " / 2 then 1 else 0 end as new_dengji " + "" + "" + "";
		sql += ", wxtk.[timu_id], wxtk.[lanmu_id]"
				+ ", lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] " + "";
		// 完形填空 timu_kind = 3
		sql += "  FROM wxtk LEFT OUTER JOIN ";
		sql += "  lanmu ON wxtk.[lanmu_id] = lanmu.[lanmu_id] ";
		sql += "  where wxtk.[timu_id] in ( select timu_id from shouchang where timu_kind = 3 ) ";
		sql = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from ("
				+ sql + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cursor = db.rawQuery(sql, null);

		buildTreeString = new String[cursor.getCount()][5];

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_wxtk_Count 从数据库读入  完形填空  题目数  到  数组 - 开始 "
						+ buildTreeString.length);

		while (cursor.moveToNext()) {
			buildTreeString[cursor.getPosition()][0] = cursor.getString(0);
			buildTreeString[cursor.getPosition()][1] = cursor.getString(1);
			buildTreeString[cursor.getPosition()][2] = cursor.getString(2);
		}

		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_wxtk_Count 从数据库读入  完形填空题  题目数  到  数组  - 完成  ");

		// 关闭游标
		cursor.close();
		db.close();
		dbHelper.close();

		long endTime = System.currentTimeMillis();
		long timeSpan = endTime - startTime;
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				" get_wxtk_Count 题目信息 导入完成 " + String.valueOf(timeSpan) + "ms");

		AppConfig.databaseBusy = 0;
	}


	/**
	 * Expects rows of [num, lanmu_full_id, new_dengji] and sums the rows whose full id contains
	 * |categoryId| after the first character; newSum takes only new_dengji "0". It returns hint
	 * plus newSum/total when the two differ, hint plus total when they are equal and nonzero, and
	 * "" otherwise. Example: rows (4, "|1|7|", "0") and (1, "|1|7|", "1") with hint ",判断" give
	 * ",判断4/5".
	 */
	public String describeCounts(String hint, String[][] counts, String categoryId) {
		try {
			int newSum = 0;
			int total = 0;

			for (int i = 0; i < counts.length; i++)
			{
				if (counts[i][1].indexOf("|" + categoryId + "|") > 0 )
				{
					questionCount++;
					total += Integer.parseInt(counts[i][0]);
					if (counts[i][2].equals("0"))
					{
						newSum += Integer.parseInt(counts[i][0]);
					}
				}
			}
			if(total!=newSum){
				return hint + newSum + "/" + total;
			}
			else
			{
				return (total!=0 ? hint + total : "");

			}

		} catch (Exception e) {
			// Any exception, such as a null array or a non-numeric count, becomes the returned
			// label text instead of propagating.
			return e.toString();
		}
	}


	// 绑定按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: it switches MainActivity's tab host to the tab tagged 首页 and
		// broadcasts change_titel with an empty titel, instead of finishing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.tabHost.setCurrentTabByTag("首页");
			Intent intent2=new Intent();
			
			intent2.setAction("change_titel");
			intent2.putExtra("titel", "");
			sendBroadcast(intent2);
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 返回桌面并结束进程
	 */
	public void exitToHome() {
		// The home screen is started before the process is killed, because nothing after
		// killProcess runs.
		Intent home=new Intent(Intent. ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home);
		android.os.Process.killProcess(android.os.Process. myPid());
	}
	// 绑定菜单
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The menu adds only ids Menu.FIRST + 4 and + 7; the third argument to add sets the
		// display order.
		int base = Menu.FIRST;
		MenuItem item = null;
		item = menu.add(0, base + 4, 1, "返回主菜单");
		item.setIcon(android.R.drawable.ic_menu_myplaces);
		item = menu.add(0, base + 7, 5, "清除所有栏目的收藏");
		item.setIcon(android.R.drawable.ic_menu_rotate);
		return true;
	}

	// 绑定菜单
	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {

		return true;
	}

	// 绑定菜单
	@Override
	public void onOptionsMenuClosed(android.view.Menu menu) {
	}

	// 绑定菜单
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, including the ones handled here.
		int id = item.getItemId();
		switch (id) {
		case Menu.FIRST + 4:// 主菜单
			MainActivity.tabHost.setCurrentTabByTag("首页");

			Intent intent=new Intent();
			
			intent.setAction("change_titel");
			intent.putExtra("titel", "");
			sendBroadcast(intent);
			break;

			/**
			 * 退出应用
			 */
		case Menu.FIRST + 5:
			exitToHome();
			break;
			/**
			 * 各项分数清零
			 */
		case Menu.FIRST + 6:

			// Sets the eight section score fields in AppConfig to 0.
			AppConfig.sectionScore1 = 0;

			AppConfig.sectionScore2 = 0;
			AppConfig.sectionScore3 = 0;
			AppConfig.sectionScore4 = 0;
			AppConfig.sectionScore5 = 0;
			AppConfig.sectionScore6 = 0;
			AppConfig.sectionScore7 = 0;
			AppConfig.sectionScore8 = 0;
			break;
		case Menu.FIRST + 7: {
				// 清除所有栏目的收藏
					AppLogger.prepareDatabase();
					QuestionDbHelper dbHelper = new QuestionDbHelper(
							TreeViewActivity_sc.this, AppConfig.dbName);
					SQLiteDatabase db = dbHelper.getReadableDatabase();
					// Deletes every row of shouchang, then loadData recomputes the counts so the
					// tree reflects the empty table.
					db.execSQL(" delete from shouchang ; ");
					db.close();
					dbHelper.close();
					AppConfig.databaseBusy = 0;
					loadData();
					AppLogger.showToast("清除所有栏目的收藏", Toast.LENGTH_SHORT, this);
				break;
			}

		}// end switch

		return false;
	}

	/**
	 * Offers a practice item for each type whose label appears and is not followed directly by
	 * "0". A "0/n" label, where no rows have new_dengji "0", is therefore not offered.
	 */
	public void onClick(String str) {
		String o_filterNames = "";
		// Example: "单选3/5,判断2" produces " > 练习单选题", " > 练习判断题", "清空该栏目收藏" and " << 返回".
		if (str.indexOf("单选0") < 0 && str.indexOf("单选") >= 0) {
			o_filterNames += " > 练习单选题◇";
		}
		if (str.indexOf("多选0") < 0 && str.indexOf("多选") >= 0) {
			o_filterNames += " > 练习多选题◇";
		}
		if (str.indexOf("判断0") < 0 && str.indexOf("判断") >= 0) {
			o_filterNames += " > 练习判断题◇";
		}
		if (str.indexOf("简答0") < 0 && str.indexOf("简答") >= 0) {
			o_filterNames += " > 练习简答题◇";
		}
		if (str.indexOf(AppConfig.analysisLabel + "0") < 0 && str.indexOf(AppConfig.analysisLabel) >= 0) {
			o_filterNames += " > 练习" + AppConfig.analysisLabel + "题" + "◇";
		}

		o_filterNames += "清空该栏目收藏◇";
		o_filterNames += " << 返回";
		// The last item has no trailing ◇, so split still yields it as the final element.
		filterNames = o_filterNames.split("◇");

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("选择题型")
				.setItems(filterNames,
						new DialogClickListener(this)).create();
		// 透明度
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		// The dialog window is drawn at 80% opacity.
		lp.alpha = 0.8f;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}


	/**
	 * Matches the chosen label by substring, in the order single choice, multiple choice, 判断, 简答,
	 * analysis label, clear. An item matching none of these does nothing.
	 */
	public void openPractice(String filterName) {
		// 客观题 章节练习 单选题
		if (filterName.contains("练习单选题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"练习单选题 ");
			Intent intent = new Intent(this, zt_danxuan.class);
			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			// All practice screens get the same extras: the current lanmuId, an empty timu_id and
			// cuoti "2".
			intent.putExtra("cuoti", "2");
			startActivity(intent);

			// 客观题 章节练习 多选题
		} else if (filterName.contains("练习多选题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"练习多选题");
			Intent intent = new Intent(this, zt_duoxuan.class);
			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "2");
			startActivity(intent);

			// 客观题 章节练习 判断题
		} else if (filterName.contains("练习判断题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"练习判断题");
			Intent intent = new Intent(this, zt_panduan.class);
			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "2");
			startActivity(intent);

			// 客观题 章节练习 简答题
		} else if (filterName.contains("练习简答题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"练习简答题");
			Intent intent = new Intent(this, zt_jianda.class);
			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "2");
			startActivity(intent);

			// 客观题 章节练习 完形填空
		} else if (filterName.contains("练习" + AppConfig.analysisLabel + "题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"练习完形填空类题");
			Intent intent = new Intent(this, zt_wxtk.class);
			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "2");
			startActivity(intent);

		} else if (filterName.contains("清空该栏目收藏")) {
			// 清空该栏目收藏数据
			AppLogger.prepareDatabase();
			QuestionDbHelper dbHelper = new QuestionDbHelper(
					TreeViewActivity_sc.this, AppConfig.dbName);
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			// 删除 选择题 判断题 简答题 完形填空题 题目包含指定栏目的收藏
			String sql = "";

			// Deletes shouchang rows of kinds 0, 1, 2 and 3 whose timu_id belongs, in xzt_lanmu,
			// pdt_lanmu, jdt_lanmu or wxtk joined with lanmu respectively, to a full id containing
			// |lanmuId|. The four conditions are joined with or.
			sql += "delete from shouchang where ";
			// 删除选择题
			sql += " ( timu_id in ( select timu_id from xzt_lanmu where lanmu_full_id like '%|"
					+ lanmuId + "|%' ) and timu_kind = 0 ) or ";

			// 删除判断题
			sql += " ( timu_id in ( select timu_id from pdt_lanmu where lanmu_full_id like '%|"
					+ lanmuId + "|%' ) and timu_kind = 1 ) or ";

			// 删除简答题
			sql += " ( timu_id in ( select timu_id from jdt_lanmu where lanmu_full_id like '%|"
					+ lanmuId + "|%' ) and timu_kind = 2 ) or ";

			// 删除完形填空题
			sql += " ( timu_id in ( select wxtk.[timu_id] from wxtk LEFT OUTER JOIN lanmu ON wxtk.[lanmu_id] = lanmu.[lanmu_id] where lanmu.[lanmu_full_id] like '%|"
					+ lanmuId + "|%' ) and timu_kind = 3 ) ";

			db.execSQL(sql);
			db.close();
			dbHelper.close();
			AppConfig.databaseBusy = 0;
			// Reloading rebuilds the counts and tree after the delete.
			loadData();
			AppLogger.showToast("清空该栏目的收藏题目", Toast.LENGTH_SHORT, TreeViewActivity_sc.this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		/* 注册广播 */
		IntentFilter filter = new IntentFilter();
		filter.addAction("shuaxin");
		filter.addAction("color_change");
		// Registered on the first resume for the shuaxin and color_change actions; onDestroy
		// unregisters it.
		if (!receiverRegistered) {
			registerReceiver(refreshReceiver, filter);
			receiverRegistered = true;
		}

	}

	@Override
	protected void onDestroy() {
		/* 删除广播接收器 */
		if (refreshReceiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"删除广播注册,释放");
			// Unregistering in onDestroy pairs with the registration in onResume.
			this.unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		/* 检查屏幕的方向 */
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			int orientation = this.getResources().getConfiguration().orientation;
		}
	}
}
