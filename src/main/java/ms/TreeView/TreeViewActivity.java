/*
 * Shows a tree of question columns (lanmu) with per-type question counts, and lets the user open a
 * practice screen or clear answer records for a chosen column. loadData starts ChapterDbLoadTask on a
 * worker thread. buildTreeData reads the count arrays filled by the four load*Counts methods, so
 * it must run after all of them; it posts its line-based text to handler with what 0. buildTree
 * turns that text into TreeView nodes. onClick builds a question-type menu from a node's summary
 * text, and the chosen entry is handled by openPracticeByType. The count arrays, answeredCount and
 * lanmuId are state shared between these methods.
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
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;
import common.QuestionDatabase.QuestionDbHelper;

import exam.namespace.MainActivity;
import exam.namespace.zt_danxuan;
import exam.namespace.zt_duoxuan;
import exam.namespace.zt_jianda;
import exam.namespace.zt_panduan;
import exam.namespace.zt_wxtk;

public class TreeViewActivity extends Activity {

	private LoadingDialog loadingDialog = null;
	String[][] dataRows;
	/**
	 * Package-visible column id. openPracticeByType passes its current value to the practice
	 * screens and into the reset SQL; the local of the same name in buildTreeData does not change
	 * it.
	 */
	String lanmuId = "";

	/**
	 * buildTreeData posts its finished tree text here as message.obj with what 0.
	 */
	public Handler handler = new TreeViewActivityHandler(this);

	/**
	 * Per-row scratch counter shared by buildTreeData and buildSummary; buildTreeData resets it to
	 * 0 after each column, so it has to start at 0 for the first row.
	 */
	private int answeredCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Resets the shared purchase state every time this screen is created.
		AppConfig.purchaseState = 0;
		super.onCreate(savedInstanceState);

		// initLayout starts the background load before the loading dialog below is shown.
		initLayout();

		ExitApplication.getInstance().addActivity(TreeViewActivity.this);
		this.showLoadingDialog();
		AppLogger.showToast("点击“答题”按钮即可开始练习!", Toast.LENGTH_SHORT, this);
		Intent intent = new Intent();
		intent.setAction("change_titel");
		intent.putExtra("titel", "章节练习");
		// Asks a receiver listening for "change_titel" to show this screen's title; onKeyDown and
		// menu item 5 send an empty title instead.
		super.sendBroadcast(intent);

	}

	String[][] multipleChoiceRows;
	String[][] singleChoiceRows;
	String[][] judgeRows;
	String[][] shortAnswerRows;
	String[][] fillBlankRows;

	/**
	 * Sets the content view first so that applyBackground can find R.id.LinearLayout_tree.
	 */
	final void initLayout() {
		setContentView(R.layout.tree_view_layout);

		this.loadData();


		applyBackground();

	}

	public void applyBackground() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.LinearLayout_tree);

		// Color.parseColor throws IllegalArgumentException if AppConfig.buttonBgColor is not a
		// colour string it accepts.
		layout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
		boolean nightMode = AppConfig.nightMode;

	}

	/**
	 * Registered for "color_change" in onResume and unregistered in onDestroy.
	 */
	private BroadcastReceiver colorReceiver = new ColorChangeReceiver(this);

	private boolean colorReceiverRegistered = false;

	/**
	 * Creates the dialog once and reuses it. After hideLoadingDialog clears the field, the next
	 * call builds a new dialog.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.show(this);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}

	final void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;

		}
	}

	protected void onLoadStarted() {
		this.showLoadingDialog();
	}

	/**
	 * The result value is not used; finishing only hides the dialog.
	 */
	protected void onLoadFinished(Integer result) {
		hideLoadingDialog();

	}

	/**
	 * Parses the tree text from buildTreeData with FavoriteKeyParser, builds nodes with
	 * TreeBuilder, and attaches them. Both branches set the same data and listener and differ only
	 * in the selector drawable for night mode.
	 */
	public void buildTree(String jdata) {

		TreeView treeView = (TreeView) this.findViewById(R.id.tree_view);
		List treeNodes = TreeBuilder.build(FavoriteKeyParser.parse(jdata));
		TreeNodeClickListener listener = new TreeNodeClickListener(this);

		if (AppConfig.nightMode) {
			treeView.setData(this, treeNodes, 0);
			treeView.setOnNodeClickListener(listener);
			treeView.setSelector(R.drawable.treeview_background_night);
		} else {

			treeView.setData(this, treeNodes, 0);
			treeView.setOnNodeClickListener(listener);
			treeView.setSelector(R.drawable.treeview_background);
		}
	}

	/**
	 * For each lanmu row, in paixu order, builds a summary such as "单选4/10,判断7". It emits one
	 * '&'-separated line only when the column has matching rows in the judge, short-answer or
	 * fill-blank arrays, or a nonzero choice count from rows with new_dengji 0. Reads
	 * singleChoiceRows, judgeRows, shortAnswerRows and fillBlankRows, so a null array means a
	 * NullPointerException on the single-choice loop.
	 */
	final String buildTreeData() {
		AppLogger.prepareDatabase();
		String jsonData = "";
		QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.query("lanmu", new String[] { "lanmu_id", "lanmu_father_id", "lanmu_name", "lanmu_full_id", "lanmu_full_name", "children", "chengji" }, null, null, null, null, " paixu asc ");

		while (cursor.moveToNext()) {
			String lanmuId = cursor.getString(cursor.getColumnIndex("lanmu_id"));
			String lanmuFatherId = cursor.getString(cursor.getColumnIndex("lanmu_father_id"));
			String lanmuName = cursor.getString(cursor.getColumnIndex("lanmu_name"));

			int i = 0;

			int shuliang_duoxuan_all = 0;
			int shuliang_danxuan_all = 0;
			int shuliang_duoxuan_did = 0;
			int shuliang_danxuan_did = 0;

			// singleChoiceRows columns are num, lanmu_full_id, duoxuan, new_dengji. duoxuan "0"
			// adds to the single-choice totals and "1" to the multiple-choice totals. Only rows
			// with new_dengji "0" add to the _did sums. The pipe-wrapped id has to be found after
			// the first character of lanmu_full_id, because indexOf must be greater than 0.
			for (i = 0; i < singleChoiceRows.length; i++) {
				if (singleChoiceRows[i][1].indexOf("|" + lanmuId + "|") > 0 && singleChoiceRows[i][2].equals("0")) {
					shuliang_danxuan_all += Integer.parseInt(singleChoiceRows[i][0]);
					if (singleChoiceRows[i][3].equals("0")) {
						shuliang_danxuan_did += Integer.parseInt(singleChoiceRows[i][0]);
					}
				} else if (singleChoiceRows[i][1].indexOf("|" + lanmuId + "|") > 0 && singleChoiceRows[i][2].equals("1")) {
					shuliang_duoxuan_all += Integer.parseInt(singleChoiceRows[i][0]);
					if (singleChoiceRows[i][3].equals("0")) {
						shuliang_duoxuan_did += Integer.parseInt(singleChoiceRows[i][0]);
					}
				}

			}
			// Picks the label: if the counts differ it shows did/all, if both are zero it shows
			// nothing, otherwise only the total. For example, all=10 and did=4 gives "单选4/10";
			// all=10 and did=10 gives "单选10".
			String danxuan = String.valueOf(shuliang_danxuan_all);
			if (shuliang_danxuan_did != shuliang_danxuan_all) {
				danxuan = "单选" + String.valueOf(shuliang_danxuan_did) + "/" + danxuan;
			} else if (shuliang_danxuan_all == 0) {
				danxuan = "";
			} else {
				danxuan = "单选" + String.valueOf(shuliang_danxuan_all);
			}
			// The multiple-choice part starts with a comma so it can be appended directly. If the
			// single-choice part is empty, the comma is removed by the startsWith check below.
			String duoxuan = String.valueOf(shuliang_duoxuan_all);
			if (shuliang_duoxuan_did != shuliang_duoxuan_all) {
				duoxuan = ",多选" + String.valueOf(shuliang_duoxuan_did) + "/" + duoxuan;
			} else if (shuliang_duoxuan_all == 0) {
				duoxuan = "";
			} else {
				duoxuan = ",多选" + String.valueOf(shuliang_duoxuan_all);
			}

			String pandua = buildSummary(",判断", judgeRows, lanmuId);
			String jianda = buildSummary(",简答", shortAnswerRows, lanmuId);
			String wxtk = buildSummary("," + AppConfig.analysisLabel, fillBlankRows, lanmuId);

			String shuliang = danxuan + duoxuan + pandua + jianda + wxtk;

			// For example, "" + ",多选3" + ",判断5" becomes "多选3,判断5".
			if (shuliang.startsWith(",")) {
				shuliang = shuliang.substring(1);
			}

			String chengji = cursor.getString(cursor.getColumnIndex("chengji"));

			String children = cursor.getString(cursor.getColumnIndex("children"));
			// chengji must be an integer string, or parseInt throws NumberFormatException and ends
			// the load. The emitted level is chengji+1, so chengji 0 becomes level 1.
			int chengjiInt = Integer.parseInt(chengji);
			boolean isLeaf = false;
			String high = "";
			// The fifth field is true only when the children column is exactly "1".
			if (children.equals("1")) {
				isLeaf = true;
			}

			// One line per column: id&level&name&false&children&hasParent&parentId&counts
			answeredCount = shuliang_duoxuan_did + shuliang_danxuan_did + answeredCount;
			// answeredCount already holds one increment per matching row from the three
			// buildSummary calls; the choice _did sums are added on top.
			if (answeredCount > 0) {
				// A chengji of 0 marks a root: the parent field is the literal "null" and the
				// sixth field is "false". Any other value writes lanmu_father_id and "true".
				if (chengjiInt == 0) {

					high = "false";
					jsonData += lanmuId + "&" + String.valueOf(chengjiInt + 1) + "&" + lanmuName + "&false&" + isLeaf + "&" + high + "&" + "null&" + shuliang + "\n";
				} else {
					high = "true";
					jsonData += lanmuId + "&" + String.valueOf(chengjiInt + 1) + "&" + lanmuName + "&false&" + isLeaf + "&" + high + "&" + lanmuFatherId + "&"
							+ shuliang + "\n";
				}
			}

			answeredCount = 0;

		}

		cursor.close();
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;

		String methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, jsonData);

		// Hands the text to handler instead of touching views here, since this method is reached
		// from the loading thread started by loadData.
		Message message = new Message();
		message.obj = jsonData;
		message.what = 0;
		handler.sendMessage(message);

		return jsonData;
	}

	public void loadData() {
		new Thread(new ChapterDbLoadTask(this)).start();

	}

	/**
	 * Counts xzt questions per (new_dengji, lanmu_full_id, duoxuan) into singleChoiceRows.
	 * new_dengji is 1 when dengji exceeds level, which is pasted into the SQL as text. Rows whose
	 * lanmu join finds no lanmu_full_id are dropped. Each row is num, lanmu_full_id, duoxuan,
	 * new_dengji; the fifth slot of each row stays null.
	 */
	public void loadSingleChoiceCounts(String level) {
		AppLogger.prepareDatabase();
		long b = System.currentTimeMillis();
		int last_index = 5;
		int index = 0;
		int[] dimens = new int[2];

		QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();

		String field_key = "";
		field_key = field_key + "  SELECT xzt.[xuhao], xzt.[dengji],case when xzt.[dengji] > " + level
				+ " then 1 else 0 end as new_dengji , xzt.[timu_id], xzt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name], xzt.[duoxuan] ";
		field_key = field_key + "  FROM xzt LEFT OUTER JOIN ";

		field_key = field_key + "  lanmu ON xzt.[lanmu_id] = lanmu.[lanmu_id] ";

		// The inner select only tags each question; the outer query groups and counts, so each
		// array row is one group and not one question.
		field_key = "select ifnull(count(*),0) as num ,lanmu_full_id,duoxuan,new_dengji from (" + field_key
				+ ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id , duoxuan ";

		Cursor cs = db.rawQuery(field_key, null);

		int last_index_2 = cs.getCount();

		dimens[index] = last_index_2;
		index++;
		dimens[index] = last_index;
		int next_index = 0;

		// The array is sized from cs.getCount() before reading, so the cursor position can serve
		// as the row index.
		singleChoiceRows = new String[dimens[next_index]][dimens[next_index + 1]];
		String methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_xzt_Count 从数据库读入  选择题题目数  到  数组 - 开始 " + singleChoiceRows.length);

		while (cs.moveToNext()) {

			singleChoiceRows[cs.getPosition()][0] = cs.getString(0);

			singleChoiceRows[cs.getPosition()][1] = cs.getString(1);
			singleChoiceRows[cs.getPosition()][2] = cs.getString(2);
			singleChoiceRows[cs.getPosition()][3] = cs.getString(3);

		}

		AppLogger.log(1, methodName, " get_xzt_Count 从数据库读入  选择题题目数  到  数组  - 完成  ");
		cs.close();
		db.close();
		helper.close();

		long ee = System.currentTimeMillis();

		methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_pdt_Count 题目信息 导入完成 " + String.valueOf(ee - b) + "ms");
		AppConfig.databaseBusy = 0;
	}

	/**
	 * Same as loadSingleChoiceCounts for pdt, but without the duoxuan column. Rows are num,
	 * lanmu_full_id, new_dengji, which is the layout buildSummary expects.
	 */
	public void loadJudgeCounts(String level) {
		AppLogger.prepareDatabase();
		long b = System.currentTimeMillis();
		int last_index = 5;
		int index = 0;
		int[] dimens = new int[2];

		QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();

		String field_key = "";
		field_key = field_key + "  SELECT pdt.[xuhao], pdt.[dengji],case when pdt.[dengji] > " + level + " then 1 else 0 end as new_dengji , pdt.[timu_id], pdt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
		field_key = field_key + "  FROM pdt LEFT OUTER JOIN ";

		field_key = field_key + "  lanmu ON pdt.[lanmu_id] = lanmu.[lanmu_id] ";

		field_key = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from (" + field_key + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cs = db.rawQuery(field_key, null);

		int last_index_2 = cs.getCount();

		dimens[index] = last_index_2;
		index++;
		dimens[index] = last_index;
		int next_index = 0;

		judgeRows = new String[dimens[next_index]][dimens[next_index + 1]];
		String methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_pdt_Count 从数据库读入  判断题 题目数  到  数组 - 开始 " + judgeRows.length);

		while (cs.moveToNext()) {

			judgeRows[cs.getPosition()][0] = cs.getString(0);

			judgeRows[cs.getPosition()][1] = cs.getString(1);
			judgeRows[cs.getPosition()][2] = cs.getString(2);

		}

		AppLogger.log(1, methodName, " get_pdt_Count 从数据库读入   判断题 题目数  到  数组  - 完成  ");
		cs.close();
		db.close();
		helper.close();

		long ee = System.currentTimeMillis();

		methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_pdt_Count 题目信息 导入完成 " + String.valueOf(ee - b) + "ms");
		AppConfig.databaseBusy = 0;
	}

	/**
	 * Counts jdt questions into shortAnswerRows. The threshold is level / 2, evaluated by SQLite,
	 * so a level of "5" becomes 5 / 2 = 2 under integer division and dengji 3 or more gets
	 * new_dengji 1.
	 */
	public void loadShortAnswerCounts(String level) {
		AppLogger.prepareDatabase();
		long b = System.currentTimeMillis();
		int last_index = 5;
		int index = 0;
		int[] dimens = new int[2];

		QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();

		String field_key = "";
		field_key = field_key + "  SELECT jdt.[xuhao], jdt.[dengji],case when jdt.[dengji] > " + level + " / 2 then 1 else 0 end as new_dengji , jdt.[timu_id], jdt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
		field_key = field_key + "  FROM jdt LEFT OUTER JOIN ";

		field_key = field_key + "  lanmu ON jdt.[lanmu_id] = lanmu.[lanmu_id] ";

		field_key = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from (" + field_key + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cs = db.rawQuery(field_key, null);

		int last_index_2 = cs.getCount();

		dimens[index] = last_index_2;
		index++;
		dimens[index] = last_index;
		int next_index = 0;

		shortAnswerRows = new String[dimens[next_index]][dimens[next_index + 1]];
		String methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_jdt_Count 从数据库读入  简答题  题目数  到  数组 - 开始 " + shortAnswerRows.length);

		while (cs.moveToNext()) {

			shortAnswerRows[cs.getPosition()][0] = cs.getString(0);

			shortAnswerRows[cs.getPosition()][1] = cs.getString(1);
			shortAnswerRows[cs.getPosition()][2] = cs.getString(2);

		}

		AppLogger.log(1, methodName, " get_jdt_Count 从数据库读入  简答题  题目数  到  数组  - 完成  ");
		cs.close();
		db.close();
		helper.close();

		long ee = System.currentTimeMillis();

		methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_jdt_Count 题目信息 导入完成 " + String.valueOf(ee - b) + "ms");
		AppConfig.databaseBusy = 0;
	}

	/**
	 * Counts wxtk questions of kind 1, 2 or 3 into fillBlankRows, using the same level / 2
	 * threshold as loadShortAnswerCounts.
	 */
	public void loadFillBlankCounts(String level) {
		AppLogger.prepareDatabase();
		long b = System.currentTimeMillis();
		int last_index = 5;
		int index = 0;
		int[] dimens = new int[2];

		QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();

		String field_key = "";
		field_key = field_key + "  SELECT wxtk.[xuhao], wxtk.[dengji],case when wxtk.[dengji] > " + level
				+ " / 2 then 1 else 0 end as new_dengji , wxtk.[timu_id], wxtk.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
		field_key = field_key + "  FROM wxtk LEFT OUTER JOIN ";

		field_key = field_key + "  lanmu ON wxtk.[lanmu_id] = lanmu.[lanmu_id] where kind = 1 or kind = 2 or kind = 3 ";

		field_key = "select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from (" + field_key + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ";

		Cursor cs = db.rawQuery(field_key, null);

		int last_index_2 = cs.getCount();

		dimens[index] = last_index_2;
		index++;
		dimens[index] = last_index;
		int next_index = 0;

		fillBlankRows = new String[dimens[next_index]][dimens[next_index + 1]];
		String methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_wxtk_Count 从数据库读入  完形填空  题目数  到  数组 - 开始 " + fillBlankRows.length);

		while (cs.moveToNext()) {

			fillBlankRows[cs.getPosition()][0] = cs.getString(0);

			fillBlankRows[cs.getPosition()][1] = cs.getString(1);
			fillBlankRows[cs.getPosition()][2] = cs.getString(2);

		}

		AppLogger.log(1, methodName, " get_wxtk_Count 从数据库读入  完形填空题  题目数  到  数组  - 完成  ");
		cs.close();
		db.close();
		helper.close();

		long ee = System.currentTimeMillis();

		methodName = this.getClass().getMethods()[0].getName();
		AppLogger.log(1, methodName, " get_wxtk_Count 题目信息 导入完成 " + String.valueOf(ee - b) + "ms");
		AppConfig.databaseBusy = 0;
	}

	/**
	 * Sums the num column of rows whose lanmu_full_id contains the pipe-wrapped id, counting rows
	 * with new_dengji "0" as done. It returns the same did/all, total-only or empty label used for
	 * the choice types, so strType must carry its own leading comma. Each matching row, not each
	 * question, adds one to answeredCount. On any exception, the exception text is returned in
	 * place of the label.
	 */
	public String buildSummary(String strType, String[][] array, String lanmu_id) {
		String str = "";
		int shuliang_M_all = 0;
		int shuliang_M_did = 0;

		try {
			for (int i = 0; i < array.length; i++) {
				if (array[i][1].indexOf("|" + lanmu_id + "|") > 0) {
					answeredCount++;
					shuliang_M_all += Integer.parseInt(array[i][0]);
					if (array[i][2].equals("0")) {
						shuliang_M_did += Integer.parseInt(array[i][0]);
					}
				}

			}
			if (shuliang_M_all != shuliang_M_did) {
				return strType + shuliang_M_did + "/" + shuliang_M_all;

			} else if (shuliang_M_all == 0) {
				return "";
			} else {
				return strType + shuliang_M_all;
			}
		} catch (Exception e) {
			return str = e.toString();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back switches MainActivity's tab to "首页" and clears the title instead of finishing this
		// activity; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.tabHost.setCurrentTabByTag("首页");
			Intent intent = new Intent();
			intent.setAction("change_titel");
			intent.putExtra("titel", "");
			super.sendBroadcast(intent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Brings up the launcher with FLAG_ACTIVITY_CLEAR_TOP, then kills this app's process, so
	 * nothing after startActivity runs.
	 */
	public void exitToHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids 5, 7 and 8 are the cases handled in onOptionsItemSelected.
		menu.add(0, 5, 1, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces);

		menu.add(0, 7, 3, "清空正确率").setIcon(android.R.drawable.ic_menu_delete);
		menu.add(0, 8, 5, "清空做题记录").setIcon(android.R.drawable.ic_menu_rotate);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * onClick replaces this array with the entries it shows.
	 */
	String[] items = { "全部", "玉兰香苑", "张江地铁站", "金科路", "张江路", "紫薇路", "香楠小区" };

	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 5:
				MainActivity.tabHost.setCurrentTabByTag("首页");
				Intent intent = new Intent();
				intent.setAction("change_titel");
				intent.putExtra("titel", "");
				super.sendBroadcast(intent);
				break;
			case 6:
				exitToHome();
				break;
			case 7:
				// Zeroes sectionScore1 directly and sectionScore2 to sectionScore8 through the
				// loop over a = 2..8.
				AppConfig.sectionScore1 = 0.0;
				for (int a = 2; a < 9; a++) {
					switch (a) {
						case 2:
							AppConfig.sectionScore2 = 0.0;
							break;
						case 3:
							AppConfig.sectionScore3 = 0.0;
							break;
						case 4:
							AppConfig.sectionScore4 = 0.0;
							break;
						case 5:
							AppConfig.sectionScore5 = 0.0;
							break;
						case 6:
							AppConfig.sectionScore6 = 0.0;
							break;
						case 7:
							AppConfig.sectionScore7 = 0.0;
							break;
						case 8:
							AppConfig.sectionScore8 = 0.0;
							break;

						default:
							break;
					}

				}
				break;
			// Resets did to 0 for every row of the answer table in all columns, unlike the
			// per-column reset in openPracticeByType.
			case 8:
				AppLogger.prepareDatabase();
				QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
				SQLiteDatabase db = helper.getReadableDatabase();

				String sql = "update answer set did = 0 ; ";

				db.execSQL(sql);
				db.close();
				helper.close();
				AppConfig.databaseBusy = 0;
				AppLogger.showToast("清除所有栏目的做题记录", Toast.LENGTH_SHORT, this);
				break;

		}

		// Always false, whichever item was chosen.
		return false;
	}

	/**
	 * Builds the type menu from a node's summary text. A type is listed when its label appears
	 * without a directly following 0; for example "单选4/10" adds single-choice and "单选0/10" does
	 * not. "多选0/7" fails the first test and passes the second, so it adds the "(注册后)" entry. The
	 * clear-records and back entries are always added, and the list is split on ◇.
	 */
	public void onClick(String full_star) {
		String charstring = "";

		if (full_star.indexOf("单选0") < 0 && full_star.indexOf("单选") >= 0) {
			charstring = charstring + " > 练习单选题◇";

		}

		if (full_star.indexOf("多选0") < 0 && full_star.indexOf("多选") >= 0) {
			charstring = charstring + " > 练习多选题◇";
		} else if (full_star.indexOf("多选0/0") < 0 && full_star.indexOf("多选") >= 0) {
			charstring = charstring + " > 练习多选题(注册后)◇";
		}

		if (full_star.indexOf("判断0") < 0 && full_star.indexOf("判断") >= 0) {
			charstring = charstring + " > 练习判断题◇";
		}

		if (full_star.indexOf("简答0") < 0 && full_star.indexOf("简答") >= 0) {
			charstring = charstring + " > 练习简答题◇";
		}
		if (full_star.indexOf(AppConfig.analysisLabel + "0") < 0 && full_star.indexOf(AppConfig.analysisLabel) >= 0) {
			charstring = charstring + " > 练习" + AppConfig.analysisLabel + "题" + "◇";
		}
		charstring = charstring + "清空做题记录◇";

		charstring = charstring + " << 返回";
		items = charstring.split("◇");

		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择题型").setItems(items, new DialogChoiceListener(this));

		final AlertDialog m_Dialog = builder.create();

		Window dialogWindow = m_Dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// Makes the dialog window 80% opaque; the attributes are written back before show so the
		// change takes effect.
		lp.alpha = 0.8f;

		dialogWindow.setAttributes(lp);
		m_Dialog.show();

	}

	/**
	 * Matches the chosen entry by substring and starts the matching practice activity with the
	 * current lanmuId, an empty timu_id and cuoti "0".
	 */
	public void openPracticeByType(String selectedText) {
		if (selectedText.contains("练习单选题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "练习单选题 ");
			Intent intent = new Intent(this, zt_danxuan.class);

			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "0");
			startActivity(intent);

		} else if (selectedText.contains("练习多选题(注册后)")) {

			AppLogger.showToast("亲，注册软件后可练习更多题目哦!", Toast.LENGTH_SHORT, this);

		} else if (selectedText.contains("练习多选题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "练习多选题");
			Intent intent = new Intent(this, zt_duoxuan.class);

			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "0");
			startActivity(intent);

		} else if (selectedText.contains("练习判断题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "练习判断题");
			Intent intent = new Intent(this, zt_panduan.class);

			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "0");
			startActivity(intent);

		} else if (selectedText.contains("练习简答题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "练习简答题");
			Intent intent = new Intent(this, zt_jianda.class);

			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "0");
			startActivity(intent);

		} else if (selectedText.contains("练习" + AppConfig.analysisLabel + "题")) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "练习完形填空类题");
			Intent intent = new Intent(this, zt_wxtk.class);

			intent.putExtra("lanmu_id", lanmuId);
			intent.putExtra("timu_id", "");
			intent.putExtra("cuoti", "0");
			startActivity(intent);

		} else if (selectedText.contains("清空做题记录")) {
			AppLogger.prepareDatabase();
			QuestionDbHelper helper = new QuestionDbHelper(this, AppConfig.dbName);
			SQLiteDatabase db = helper.getReadableDatabase();

			// Clears did for answers whose timu_id is in any of the four per-type *_lanmu tables
			// under this column, each paired with its timu_kind 0 to 3. LIKE '%|id|%' matches the
			// pipe-wrapped id at any position.
			String sql = "update answer set did = 0 where ";
			sql = sql
					+ " ( timu_id in ( select timu_id from xzt_lanmu where lanmu_full_id like '%|" + lanmuId + "|%' ) and timu_kind = 0 ) or ";
			sql = sql
					+ " ( timu_id in ( select timu_id from pdt_lanmu where lanmu_full_id like '%|" + lanmuId + "|%' ) and timu_kind = 1 ) or ";
			sql = sql
					+ " ( timu_id in ( select timu_id from jdt_lanmu where lanmu_full_id like '%|" + lanmuId + "|%' ) and timu_kind = 2 ) or ";
			sql = sql
					+ " ( timu_id in ( select timu_id from wxtk_lanmu where lanmu_full_id like '%|" + lanmuId + "|%' ) and timu_kind = 3 ) ";
			db.execSQL(sql);
			db.close();
			helper.close();
			AppLogger.showToast("清除该栏目的做题记录", Toast.LENGTH_SHORT, this);
			AppConfig.databaseBusy = 0;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int oo = getResources().getConfiguration().orientation;

		}

	}

	@Override
	protected void onDestroy() {
		// colorReceiver is set at construction and never cleared here, so this always unregisters.
		if (colorReceiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
			unregisterReceiver(colorReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();

		filter.addAction("color_change");

		// Registers on the first resume only, listening only for the "color_change" action.
		if (!colorReceiverRegistered) {
			registerReceiver(colorReceiver, filter);
			colorReceiverRegistered = true;
		}

	}
}
