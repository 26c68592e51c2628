/*
 * Help screen that lists entries parsed from delimited text. If AppConfig.helpText is shorter than
 * 3 characters it starts HelpFetchTask on a background thread; otherwise it parses the cached text
 * at once and hides the loading dialog. Records are split on '■', and each record is split on '□'
 * into key, title and reply, which are bound to a three-line list layout. A ColorChangeReceiver
 * for colour broadcasts is registered on the first onResume and removed in onDestroy, and back
 * switches MainActivity to the home tab.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;

/**
 * 使用帮助页面
 * <p>显示帮助列表</p>
 */
public class help extends Activity {

    // ==================== 视图 ====================

    /** 根布局 */
    private LinearLayout rootLayout;
    /** 帮助列表 */
    private ListView listView;

    // ==================== 加载状态 ====================

    /** 加载进度对话框 */
    private LoadingDialog progressDialog = null;

    /** 消息处理器 */
    public Handler handler = new HelpMessageHandler(this);

    /** 颜色变化广播接收器 */
    private BroadcastReceiver receiver = new ColorChangeReceiver(this);

    /** 广播接收器是否已注册 */
    private boolean receiverRegistered = false;

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.help);
        // The dialog is shown before deciding where the data comes from; the cached branch hides
        // it again, while the fetch branch leaves it showing.
        showLoading();
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout_help);
        AppConfig.errorDetail = this.getClass().getMethods()[0].getName();

        Intent intent = new Intent();
        intent.setAction("change_titel");
        intent.putExtra("titel", "使用帮助");
        sendBroadcast(intent);

        listView = (ListView) findViewById(R.id.ListView_yijian);

        // A helpText under 3 characters, empty included, is treated as not loaded yet.
        if (AppConfig.helpText.length() < 3) {
            loadHelpList();
        } else {
            // The spinner is turned off because no fetch runs in this branch.
            setProgressBarIndeterminateVisibility(false);
            populateList(AppConfig.helpText);
            hideLoading();
        }
        applyBackground();
    }

    /**
     * 应用背景颜色
     */
    public void applyBackground() {
        rootLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
    }

    // ==================== 加载状态管理 ====================

    /**
     * 显示加载对话框（带"正在加载中..."文字）
     */
    private void showLoading() {
        // An existing dialog is reused; show is called either way, so a second call just shows the
        // same dialog again.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.show(this);
            progressDialog.setMessage("正在加载中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    final void hideLoading() {
        // Safe to call when nothing is showing; clearing the field lets showLoading create a fresh
        // dialog later.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // ==================== 加载生命周期回调 ====================

    protected void onLoadStarted() {
        showLoading();
    }

    protected void onLoadFinished(Integer result) {
        // The result value is ignored; finishing always just hides the dialog.
        hideLoading();
    }

    // ==================== 数据加载 ====================

    /**
     * 加载帮助列表（启动新线程）
     */
    public void loadHelpList() {
        setProgressBarIndeterminateVisibility(true);
        // The fetch task is given this activity, and the spinner turned on above stays visible
        // while it runs.
        new Thread(new HelpFetchTask(this)).start();
    }

    /**
     * 解析帮助数据并填充列表
     */
    public void populateList(String html) {
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "装载帮助列表");
        // Example: "k1□Title□Reply■k2□T2□" gives the rows "k1□Title□Reply" and "k2□T2□".
        String[] rows = html.split("■");
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < rows.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // A row is kept only if '□' appears after its first character and the row is longer
            // than 5 characters, so an empty row after a trailing '■' is dropped.
            if (rows[i].toString().indexOf("□") > 0 && rows[i].toString().length() > 5) {
                // 保留末尾的空字段，回复内容可以为空
                String fields[] = rows[i].toString().split("□", -1);
                map.put("ItemTitle", fields[1].toString());
                map.put("ItemText", fields[2].toString());
                map.put("ItemKey", fields[0].toString());
                String dafu = fields[2].toString();
                if (dafu.length() > 0) {
                    // A non-empty reply gets the "  >> " prefix for the third text line; an empty
                    // reply stays blank.
                    dafu = "  >> " + dafu;
                }
                map.put("Itemdafu", dafu);
                dataList.add(map);
            }
        }
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "共发现" + dataList.size() + "条意见！");
        // ItemTitle, ItemText and Itemdafu map in order to the top, bottom and second bottom text
        // views; ItemKey is stored but not bound to any view.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.listview_style_help,
                new String[]{"ItemTitle", "ItemText", "Itemdafu"}, new int[]{
                R.id.topTextView, R.id.bottomTextView, R.id.bottomTextView2});
        // SimpleAdapter asks this binder first for each view and uses its default binding when the
        // binder returns false.
        adapter.setViewBinder(new ImageRatingViewBinder(this));
        listView.setAdapter(adapter);
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "意见加载完毕...按钮恢复可点...");
    }

    // ==================== 返回键处理 ====================

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back switches to the home tab, clears the title through a broadcast and returns true, so
        // the activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.selectTab("首页");
            Intent intent = new Intent();
            intent.setAction("change_titel");
            intent.putExtra("titel", "");
            sendBroadcast(intent);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    // ==================== 配置变更 ====================

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    // ==================== 广播注册 ====================

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Only colour changes are listened for here.
        filter.addAction("color_change");
        if (!receiverRegistered) {
            this.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onResume before the base class finishes tearing down.
        if (receiver != null) {
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
            this.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
