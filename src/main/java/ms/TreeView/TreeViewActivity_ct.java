/*
 * Shows a tree of question categories with counts of wrongly answered single-choice,
 * multiple-choice and judge questions, and lets the user redo them or clear them. loadDataAsync
 * starts a CtDbLoadTask thread. loadChoiceCounts and loadJudgeCounts fill choiceRows and judgeRows
 * with grouped counts, and buildTreeData reads those arrays, so both must run before it.
 * buildTreeData writes one text line per category that has questions and posts the text to handler
 * as a Message, and loadTree turns text into TreeView nodes. Tapping a node reaches onClick, which
 * builds a dialog of options from the node's count label; openPractice then starts a practice
 * screen or clears that category's records and reloads.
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

import java.lang.reflect.Array;
import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;
import common.QuestionDatabase;

import exam.namespace.MainActivity;
import exam.namespace.zt_danxuan;
import exam.namespace.zt_duoxuan;
import exam.namespace.zt_panduan;

/**
 * Screen for redoing wrong questions. int_pdt_Count is shared between buildTreeData and
 * formatCounts, so counting for one category must finish before the next begins.
 */
public class TreeViewActivity_ct extends Activity {
    // 数据库进度dialog
    private LoadingDialog loadingDialog = null;
    /**
     * openPractice reads this id for the practice intents and for the per-category clear query; no
     * code in this class assigns it after its declaration.
     */
    String lanmuId = ""; // 当前选中栏目id
    String[][] tableRows;
    String[][] dataRows;
    /**
     * Each row is [count, lanmu_full_id, duoxuan, new_dengji], filled by loadChoiceCounts; a fifth
     * column is allocated but never written.
     */
    String[][] choiceRows; // xzt表 二维数组
    /**
     * Each row is [count, lanmu_full_id, new_dengji], filled by loadJudgeCounts.
     */
    String[][] judgeRows; // pdt表 二维数组

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppConfig.purchaseState = 0;
        super.onCreate(savedInstanceState);
        // 初始化显示 view
        initViews();
        // 显示数据库进度
        showLoading();
        // 加入统一处理类(异常捕获与主动退出)
        ExitApplication.getInstance().addActivity(this);
        // Sends the header title to any receiver of the "change_titel" action; the title goes in
        // the "titel" extra.
        Intent intent1 = new Intent();
        intent1.setAction("change_titel");
        intent1.putExtra("titel", "错题重做");
        sendBroadcast(intent1);
    }

    // 无错题时显示的文字
    private TextView EmptyView;

    // 初始化显示 view
    final void initViews() {
        // The layout must be set first, because findViewById here, in applyBackgroundColor and in
        // loadTree only finds views from this layout.
        setContentView(R.layout.tree_view_layout);
        // 加载数据
        loadDataAsync();
        EmptyView = (TextView) findViewById(R.id.textView_no_sc_ct);
        applyBackgroundColor();

    }

    /**  设置背景色 */
    public void applyBackgroundColor() {
        RelativeLayout RL = (RelativeLayout) findViewById(R.id.LinearLayout_tree);
        // Color.parseColor throws IllegalArgumentException if AppConfig.buttonBgColor is not a
        // colour string it can parse.
        RL.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
        if (AppConfig.nightMode) {
        }
    }

    /** 数据库进度**/
    private void showLoading() {
        // The dialog is built only when none exists; dismissLoading nulls the field, so the next
        // call builds a fresh dialog instead of reusing the dismissed one.
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.show(this);
            //显示数据库加载 标题
            loadingDialog.setMessage("正在加载中...");
        }
        this.loadingDialog.show();
    }

    final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    protected void onLoadStart() {
        showLoading();
    }

    /**
     * resultCode is ignored; any result just closes the loading dialog.
     */
    protected void onTaskDone(Integer resultCode) {
        dismissLoading();
    }

    public void loadTree(String jsonStr) {
        TreeView tv = (TreeView) findViewById(R.id.tree_view);
        // Nodes are parsed from the text, then TreeBuilder.build nests them, and the resulting
        // tree list is what the view shows and what the empty check tests.
        List all_node_list = FavoriteKeyParser.parse(jsonStr);
        List tree_node_list = TreeBuilder.build(all_node_list);
        CtNodeClickListener CNCL = new CtNodeClickListener(this);
        tv.setData(this, tree_node_list, 0);
        tv.setOnNodeClickListener(CNCL);
        // The empty message is set when the list is empty and cleared when a load has data.
        if (tree_node_list.size() == 0) {
            EmptyView.setText("无错题数据");
        } else {
            EmptyView.setText("");
        }
        if (AppConfig.nightMode) {
            tv.setSelector(R.drawable.treeview_background_night);
        } else {
            tv.setSelector(R.drawable.treeview_background);
        }
    }

    /**
     * 查询数据库建立 错题重做栏目信息
     */
    final String buildTreeData() {
        // Walks every lanmu row in paixu order and builds its label from the count arrays.
        // choiceRows and judgeRows must already be filled, or choiceRows.length throws a
        // NullPointerException.
        AppLogger.prepareDatabase();
        String out = "";
        // 得到数据库
        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(TreeViewActivity_ct.this, AppConfig.dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 查询lanmu表
        Cursor mCursor = db.query("lanmu", new String[] { "lanmu_id", "lanmu_father_id", "lanmu_name", "lanmu_full_id", "lanmu_full_name", "children", "chengji" }, null,
                null, null, null, " paixu asc ");
        // Per category: choice_count and choice_count_multi are the totals of single and multiple
        // choice; the _0 and _1 counters keep only rows whose new_dengji is "0", meaning dengji
        // not above the threshold.
        int choice_count = 0;
        int choice_count_0 = 0;
        int choice_count_multi = 0;
        int choice_count_1 = 0;
        // For each category, every choiceRows row is scanned, a nested-loop group by: categories ×
        // rows comparisons.
        while (mCursor.moveToNext()) {
            String strNodeID = mCursor.getString(mCursor.getColumnIndex("lanmu_id"));
            String strParentID = mCursor.getString(mCursor.getColumnIndex("lanmu_father_id"));
            String strNodeNm = mCursor.getString(mCursor.getColumnIndex("lanmu_name"));
            String strNodeNm_choice = "";
            choice_count = 0;
            choice_count_0 = 0;
            choice_count_multi = 0;
            choice_count_1 = 0;
            //choiceRows 二维数组 实现 类似 group by 
            for (int i = 0; i < choiceRows.length; i++) {
                // 按照栏目 和 单双选 分类统计
                if (choiceRows[i][1].indexOf("|" + strNodeID + "|") > 0 && choiceRows[i][2].equals("0")) {
                    // 单选 总记数
                    choice_count = choice_count + Integer.parseInt(choiceRows[i][0]);
                    // A row counts for this category when "|id|" occurs in its lanmu_full_id at an
                    // index above 0. A full id listing ancestors therefore adds a child's
                    // questions to each such ancestor.
                    if (choiceRows[i][3].equals("0")) {
                        // 等级不大于阈值的 记数
                        choice_count_0 = choice_count_0 + Integer.parseInt(choiceRows[i][0]);
                    }
                } else if (choiceRows[i][1].indexOf("|" + strNodeID + "|") > 0 && choiceRows[i][2].equals("1")) {
                    choice_count_multi = choice_count_multi + Integer.parseInt(choiceRows[i][0]);
                    if (choiceRows[i][3].equals("0")) {
                        choice_count_1 = choice_count_1 + Integer.parseInt(choiceRows[i][0]);
                    }
                }
            }
            // Example: 2 low-level out of 5 single-choice gives "单选2/5"; 3 out of 3 gives "单选3"; 0
            // out of 0 gives an empty string.
            String s0 = choice_count_0 + "";
            if (choice_count_0 != choice_count) {
                s0 = "单选" + s0 + "/" + choice_count;
            } else {
                s0 = choice_count == 0 ? "" : "单选" + choice_count;
            }
            // Same rule for multiple choice, but with a leading comma, e.g. ",多选1/4".
            String s1 = choice_count_1 + "";
            if (choice_count_1 != choice_count_multi) {
                s1 = ",多选" + s1 + "/" + choice_count_multi;
            } else {
                s1 = choice_count_multi == 0 ? "" : ",多选" + choice_count_multi;
            }
            // formatCounts also adds one to int_pdt_Count for each matching judge row, which feeds
            // the visibility test below.
            strNodeNm_choice = s0 + s1 + formatCounts(",判断", judgeRows, strNodeID);
            // 去掉开头的 ","
            if (strNodeNm_choice.startsWith(",")) {
                strNodeNm_choice = strNodeNm_choice.substring(1);
            }
            String strNodeLayer = mCursor.getString(mCursor.getColumnIndex("chengji"));
            String strNodeClickable = mCursor.getString(mCursor.getColumnIndex("children"));
            // chengji must be numeric text, or parseInt throws NumberFormatException and the load
            // stops.
            int int_layer = Integer.parseInt(strNodeLayer);
            boolean boolClickable = false;
            if (strNodeClickable.equals("1")) {
                boolClickable = true;
            } else {
                boolClickable = false;
            }
            // int_pdt_Count now holds the number of matched judge rows plus the low-level single-
            // and multiple-choice counts. A category whose choice questions are all above the
            // threshold and that has no judge rows ends at 0 and is hidden.
            int_pdt_Count = choice_count_0 + choice_count_1 + int_pdt_Count;
            // 题数大于0 才显示该栏目
            if (int_pdt_Count > 0) {
                // Layer 0 becomes a root line with parent "null"; deeper layers carry their parent
                // id. Fields are id&level&name&false&clickable&hasParent&parent&label, with level
                // = chengji + 1.
                if (int_layer == 0) {
                    out = out + strNodeID + "&" + (int_layer + 1) + "&" + strNodeNm + "&false&"
                            + boolClickable + "&false&null&" + strNodeNm_choice + "\n";
                } else {
                    out = out + strNodeID + "&" + (int_layer + 1) + "&" + strNodeNm + "&false&"
                            + boolClickable + "&true&" + strParentID + "&" + strNodeNm_choice + "\n";
                }
            }
            // Reset so the next category's count does not include this one's.
            int_pdt_Count = 0;
        }
        mCursor.close();
        db.close();
        dbHelper.close();
        AppConfig.databaseBusy = 0;
        // 日记信息
        AppLogger.log(1, getClass().getMethods()[0].getName(), out);
        // what = 0 with the text in obj; the handler gets it on its own looper even when this
        // method runs on the loader thread.
        Message msg = new Message();
        msg.obj = out;
        msg.what = 0;
        handler.sendMessage(msg);
        return out;
    }

    /** 在线程中加载数据 */
    public void loadDataAsync() {
        // Each call starts a separate thread, so the initial load and any reload after clearing
        // each get their own CtDbLoadTask.
        Thread t = new Thread(new CtDbLoadTask(this));
        t.start();
    }

    /** 栏目题数 记数 */
    int int_pdt_Count = 0;

    /** 选择题 记数 */
    public void loadChoiceCounts(String one) {
        AppLogger.prepareDatabase();
        long startTime = System.currentTimeMillis();
        // wh is the shape of the row array: rows from the cursor count, 5 columns.
        int columns = 5;
        int[] wh = new int[2];
        wh[1] = columns;
        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(TreeViewActivity_ct.this, AppConfig.dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 左连接 lanmu 表
        String s0 = "";
        // "one" is spliced into the SQL as the dengji threshold: new_dengji is 1 when dengji >
        // one, else 0. It must be numeric text, or the query fails.
        s0 += "  SELECT xzt.[xuhao], xzt.[dengji],case when xzt.[dengji] > " + one + " then 1 else 0 end as new_dengji , xzt.[timu_id], xzt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name], xzt.[duoxuan] ";
        s0 += "  FROM xzt LEFT OUTER JOIN ";
        s0 += "  lanmu ON xzt.[lanmu_id] = lanmu.[lanmu_id] ";
        // 按栏目 统计 错题中的 选择题
        Cursor myCursor = db.rawQuery("select ifnull(count(*),0) as num ,lanmu_full_id,duoxuan,new_dengji from ("
            + s0
            + "  where xzt.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 0 ) "
            + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id , duoxuan ", null);
        // Each cursor row is one (new_dengji, full id, duoxuan) group of wrong choice questions:
        // answer rows with is_do = 2 and timu_kind = 0. Questions whose category has no lanmu row
        // are dropped by the "is not null" filter.
        wh[0] = myCursor.getCount();
        choiceRows = (String[][]) Array.newInstance(String.class, wh);
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_xzt_Count 从数据库读入  选择题题目数  到  数组 - 开始 " + choiceRows.length);
        while (myCursor.moveToNext()) {
            // getPosition is 0-based and runs from 0 to count − 1, so it indexes the array sized
            // from getCount directly.
            choiceRows[myCursor.getPosition()][0] = myCursor.getString(0);
            choiceRows[myCursor.getPosition()][1] = myCursor.getString(1);
            choiceRows[myCursor.getPosition()][2] = myCursor.getString(2);
            choiceRows[myCursor.getPosition()][3] = myCursor.getString(3);
        }
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_xzt_Count 从数据库读入  选择题题目数  到  数组  - 完成  ");
        myCursor.close();
        db.close();
        dbHelper.close();
        long endTime = System.currentTimeMillis();
        long lgTime = endTime - startTime;
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_pdt_Count 题目信息 导入完成 " + String.valueOf(lgTime) + "ms");
        AppConfig.databaseBusy = 0;
    }

    /** 判断题 记数 */
    public void loadJudgeCounts(String one) {
        AppLogger.prepareDatabase();
        long startTime = System.currentTimeMillis();
        int columns = 5;
        int[] wh = new int[2];
        wh[1] = columns;
        QuestionDatabase.QuestionDbHelper dbHelper = new QuestionDatabase.QuestionDbHelper(TreeViewActivity_ct.this, AppConfig.dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String s0 = "";
        // Same shape as the choice query, but for the pdt table, with no duoxuan column, and with
        // timu_kind = 1 in the answer filter.
        s0 += "  SELECT pdt.[xuhao], pdt.[dengji],case when pdt.[dengji] > " + one + " then 1 else 0 end as new_dengji , pdt.[timu_id], pdt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
        s0 += "  FROM pdt LEFT OUTER JOIN ";
        s0 += "  lanmu ON pdt.[lanmu_id] = lanmu.[lanmu_id] ";
        Cursor myCursor = db.rawQuery("select ifnull(count(*),0) as num ,lanmu_full_id,new_dengji from ("
            + s0
            + "  where pdt.[timu_id] in ( select timu_id from answer where is_do = 2 and timu_kind = 1 ) "
            + ") dd where lanmu_full_id is not null group by new_dengji , lanmu_full_id  ", null);
        // One row per (new_dengji, full id) group, so a category can have up to two judge rows:
        // one for each threshold side.
        wh[0] = myCursor.getCount();
        judgeRows = (String[][]) Array.newInstance(String.class, wh);
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_pdt_Count 从数据库读入  判断题 题目数  到  数组 - 开始 " + judgeRows.length);
        while (myCursor.moveToNext()) {
            // Only columns 0–2 are filled: count, full id, new_dengji.
            judgeRows[myCursor.getPosition()][0] = myCursor.getString(0);
            judgeRows[myCursor.getPosition()][1] = myCursor.getString(1);
            judgeRows[myCursor.getPosition()][2] = myCursor.getString(2);
        }
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_pdt_Count 从数据库读入   判断题 题目数  到  数组  - 完成  ");
        myCursor.close();
        db.close();
        dbHelper.close();
        long endTime = System.currentTimeMillis();
        long lgTime = endTime - startTime;
        AppLogger.log(1, getClass().getMethods()[0].getName(), " get_pdt_Count 题目信息 导入完成 " + String.valueOf(lgTime) + "ms");
        AppConfig.databaseBusy = 0;
    }

    /**
     * @param s0 显示前缀(如 ",判断")
     * @param dataRows 记数数组
     * @param rgt 栏目id
     */
    public String formatCounts(String s0, String[][] dataRows, String rgt) {
        // int_2 is the total count for the category and int_0 the part whose new_dengji is "0";
        // they are summed over all rows matching "|rgt|" at an index above 0.
        int int_0 = 0;
        int int_2 = 0;
        String out = "";
        try {
            for (int index = 0; index < dataRows.length; index++) {
                // 和 category(栏目id) 匹配 
                if (dataRows[index][1].indexOf("|" + rgt + "|") > 0) {
                    // This counts matching rows, not questions, and it adds to the shared field
                    // without resetting it. The caller resets it after each category.
                    int_pdt_Count++;
                    int_2 = int_2 + Integer.parseInt(dataRows[index][0]);
                    // 等级不大于阈值
                    if (dataRows[index][2].equals("0")) {
                        int_0 = int_0 + Integer.parseInt(dataRows[index][0]);
                    }
                }
            }
            String s1 = "";
            s1 = s0;
            // Example with prefix ",判断": 1 of 3 gives ",判断1/3", 3 of 3 gives ",判断3", and nothing
            // gives "".
            if (int_2 != int_0) {
                out = s1 + int_0 + "/" + int_2;
            } else {
                out = int_2 == 0 ? "" : s1 + int_2;
            }
        } catch (Exception e) {
            String ee = e.toString();
            return ee;
        }
        return out;
    }

    /**  返回键 回到首页 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Back does not finish this activity: it switches the host tab to "首页", clears the header
        // title and returns true to consume the key.
        switch (keyCode) {
          case KeyEvent.KEYCODE_BACK:
              MainActivity.tabHost.setCurrentTabByTag("首页");
              // 设置上方表头标题
              Intent intent1 = new Intent();
              intent1.setAction("change_titel");
              intent1.putExtra("titel", "");
              sendBroadcast(intent1);
              isBack = true;
              break;
          default:
              isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    /** 回到桌面 并结束进程 */
    public void exitToHome() {
        // Brings the home screen forward, then kills this app's own process, so nothing after
        // startActivity runs in it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 处理数据加载完成的消息
    public Handler handler = new CtActivityHandler(this);

    //广播接收器
    private BroadcastReceiver changeReceiver = new CtBroadcastReceiver(this);

    // 广播是否已注册
    private boolean receiverRegistered = false;

    @Override
    public void onResume() {
        super.onResume();
        //③初始化过滤器
        IntentFilter filter = new IntentFilter();
        //④添加接收广播类型
        filter.addAction("shuaxin");
        // Both actions go to changeReceiver; it is registered on the first resume only and
        // unregistered once in onDestroy.
        filter.addAction("color_change");
        //⑤注册广播
        if (!receiverRegistered) {
            registerReceiver(changeReceiver, filter);
            receiverRegistered = true;
        }
    }

    //  ⑥在应用程序关闭时调用广播的注销函数
    @Override
    protected void onDestroy() {
        // 防止 广播 内存泄露慢慢增加 取消注册
        if (changeReceiver != null) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
            // Unregistering releases the receiver's hold on this activity.
            unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }

    /** 添加菜单功能项 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 5 and 8 are the ones matched in onOptionsItemSelected; the third argument sets
        // menu order.
        menu.add(0, 5, 1, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces);
        menu.add(0, 8, 5, "清空所有错题记录").setIcon(android.R.drawable.ic_menu_rotate);
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    /** 处理菜单功能项 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to return false.
        switch (item.getItemId()) {
          case 5:
              MainActivity.tabHost.setCurrentTabByTag("首页");
              // 设置上方表头标题
              Intent intent1 = new Intent();
              intent1.setAction("change_titel");
              intent1.putExtra("titel", "");
              //⑥发送广播
              sendBroadcast(intent1);
              break;
          case 6:
              exitToHome();
              break;
          case 7:
              AppConfig.sectionScore1 = 0.0;
              AppConfig.sectionScore2 = 0.00;
              AppConfig.sectionScore3 = 0.00;
              AppConfig.sectionScore4 = 0.00;
              AppConfig.sectionScore5 = 0.00;
              AppConfig.sectionScore6 = 0.00;
              AppConfig.sectionScore7 = 0.00;
              AppConfig.sectionScore8 = 0.00;
              break;
          case 8:
              AppLogger.prepareDatabase();
              // 得到数据库
              QuestionDatabase.QuestionDbHelper dbHelper1 = new QuestionDatabase.QuestionDbHelper(TreeViewActivity_ct.this, AppConfig.dbName);
              SQLiteDatabase db1 = dbHelper1.getReadableDatabase();
              // 清空所有错题记录
              db1.execSQL(" update answer set is_do = 1 ; ");
              db1.close();
              dbHelper1.close();
              AppConfig.databaseBusy = 0;
              AppLogger.showToast("清除所有栏目的做题记录", Toast.LENGTH_SHORT, this);
              // 重新加载数据
              loadDataAsync();
              break;
          default:
              break;
        }
        return false;
    }

    /** 重写该方法，以实现每次打开菜单时都调用 */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the menu show each time it is opened.
        return true;
    }

    /**
     * onClick replaces this array with the options it builds, and the dialog lists those.
     */
    String[] areaNames = { "全部", "玉兰香苑", "张江地铁站", "金科路", "张江路", "紫薇路", "香楠小区" };

    // 选择练习题型
    public void onClick(String skinLanmu) {
        // The local string shadows the field; the options are joined with "◇" and split into the
        // field at the end.
        String areaNames = "";
        String strNodeNm = skinLanmu;
        // Options are chosen from the node label. "单选2/5" offers single choice; "单选0/5" does not,
        // since it contains "单选0".
        if (strNodeNm.indexOf("单选0") < 0 && strNodeNm.indexOf("单选") >= 0) {
            areaNames = areaNames + " > 练习单选题◇";
        }
        // For multiple choice, "多选2/4" offers normal practice. "多选0/4" fails the first test but
        // passes the second, so it offers the "(注册后)" entry. "多选0/0" offers neither.
        if (strNodeNm.indexOf("多选0") < 0 && strNodeNm.indexOf("多选") >= 0) {
            areaNames = areaNames + " > 练习多选题◇";
        } else if (strNodeNm.indexOf("多选0/0") < 0 && strNodeNm.indexOf("多选") >= 0) {
            areaNames = areaNames + " > 练习多选题(注册后)◇";
        }
        if (strNodeNm.indexOf("判断0") < 0 && strNodeNm.indexOf("判断") >= 0) {
            areaNames = areaNames + " > 练习判断题◇";
        }
        if (strNodeNm.indexOf("简答0") < 0 && strNodeNm.indexOf("简答") >= 0) {
            areaNames = areaNames + " > 练习简答题◇";
        }
        // The clear and back entries are always added, so the dialog has at least two items even
        // when no practice type matched.
        areaNames = areaNames + "清空该栏目错题记录◇";
        areaNames = areaNames + " << 返回";
        //↓建立对话框及按纽的点击监听事件
        this.areaNames = areaNames.split("◇");
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择题型").setItems(this.areaNames, new CtDialogChoiceListener(this)).create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Alpha 0.8 makes the dialog window slightly see-through.
        lp.alpha = (float) 0.8;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /** openPractice开始练习题目 */
    public void openPractice(String areaName) {
        // Order matters: "练习多选题" is also contained in "练习多选题(注册后)", so the registration check must
        // come before the plain multiple-choice check. The back entry matches no branch and does
        // nothing.
        if (areaName.contains("练习单选题")) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "练习单选题 ");
            Intent intent = new Intent(this, zt_danxuan.class);
            // Each practice screen gets the current category, an empty timu_id and cuoti "1".
            intent.putExtra("lanmu_id", lanmuId);
            intent.putExtra("timu_id", "");
            intent.putExtra("cuoti", "1");
            startActivity(intent);
        } else if (areaName.contains("练习多选题(注册后)")) {
            AppLogger.showToast("亲，注册软件后可练习更多题目哦!", Toast.LENGTH_SHORT, this);
        } else if (areaName.contains("练习多选题")) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "练习多选题");
            Intent intent = new Intent(this, zt_duoxuan.class);
            intent.putExtra("lanmu_id", lanmuId);
            intent.putExtra("timu_id", "");
            intent.putExtra("cuoti", "1");
            startActivity(intent);
        } else if (areaName.contains("练习判断题")) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "练习判断题");
            Intent intent = new Intent(this, zt_panduan.class);
            intent.putExtra("lanmu_id", lanmuId);
            intent.putExtra("timu_id", "");
            intent.putExtra("cuoti", "1");
            startActivity(intent);
        } else if (areaName.contains("清空该栏目错题记录")) {
            AppLogger.prepareDatabase();
            // 得到数据库
            QuestionDatabase.QuestionDbHelper dbHelper1 = new QuestionDatabase.QuestionDbHelper(TreeViewActivity_ct.this, AppConfig.dbName);
            SQLiteDatabase db1 = dbHelper1.getReadableDatabase();
            // The pattern matches every lanmu_full_id containing "|id|", so the clear also covers
            // that category's descendants. It is bound three times, once per "?".
            String likeArg = "%|" + lanmuId + "|%";
            String sql = " update answer set is_do = 1 where ";
            // Kinds 0, 1 and 2 are checked against xzt_lanmu, pdt_lanmu and jdt_lanmu, so choice,
            // judge and short-answer records under the category are all reset to is_do = 1.
            sql = sql + " ( timu_id in ( select timu_id from xzt_lanmu where lanmu_full_id like ? ) and timu_kind = 0 ) or ";
            sql = sql + " ( timu_id in ( select timu_id from pdt_lanmu where lanmu_full_id like ? ) and timu_kind = 1 ) or ";
            sql = sql + " ( timu_id in ( select timu_id from jdt_lanmu where lanmu_full_id like ? ) and timu_kind = 2 ) ";
            db1.execSQL(sql, new Object[] { likeArg, likeArg, likeArg });
            db1.close();
            dbHelper1.close();
            // A reload follows so the cleared category's counts drop out of the tree.
            AppConfig.databaseBusy = 0;
            AppLogger.showToast(" 清除该栏目的做题记录 ", Toast.LENGTH_LONG, this);
            // 重新加载数据
            loadDataAsync();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // When the screen is horizontal -> Configuration.ORIENTATION_LANDSCAPE;
        // Vertical -> Configuration.ORIENTATION_PORTRAIT
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }
}
