/*
 * Ranking screen: it sets the page title, fixes the orientation from AppConfig.cacheMode, styles
 * its text views and layout for the current theme, and starts a RankFetchTask thread with the
 * title-bar spinner showing. A RankMessageHandler created with this activity serves as its
 * handler. The menu it builds holds one back item. Back and menu id 5 finish the activity, while
 * menu id 4 broadcasts an exit action before finishing.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

public class games_pm extends Activity {

    // ==================== 顶层视图 ====================

    /** 页面顶部标题 */
    private TextView titleView;

    // ==================== 业务视图 ====================

    /** 新闻标题 */
    TextView newsTitleView;
    /** 来源 */
    TextView sourceView;
    /** 新闻内容 */
    TextView contentView;

    // ==================== 消息处理器 ====================

    /** 消息处理器 */
    public Handler handler = new RankMessageHandler(this);

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        AppConfig.errorDetail = "games_pm.java";
        // Requested before setContentView, which lets loadNews show the title-bar spinner.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.newshow);

        // cacheMode 0 asks for orientation 4 (sensor), 1 for 0 (landscape) and 2 for 1 (portrait);
        // any other value keeps the default.
        if (AppConfig.cacheMode == 0) {
            setRequestedOrientation(4);
        } else if (AppConfig.cacheMode == 1) {
            setRequestedOrientation(0);
        } else if (AppConfig.cacheMode == 2) {
            setRequestedOrientation(1);
        }
        // The spinner starts hidden; loadNews turns it on.
        setProgressBarIndeterminateVisibility(false);
        titleView = (TextView) findViewById(R.id.textview_title_top);
        titleView.setText(getString(R.string.app_name) + "  -  " + "高手排名");
        setTitle(getString(R.string.app_name) + "  -  " + "高手排名");

        newsTitleView = (TextView) findViewById(R.id.textView_titel_news);
        sourceView = (TextView) findViewById(R.id.textView_laiyuan);
        contentView = (TextView) findViewById(R.id.textView_neirong);

        // applyTheme runs just after and replaces this colour with tabTextColor.
        contentView.setTextColor(Color.DKGRAY);
        // The fetch runs on its own thread, so applyTheme is not held up by it.
        loadNews();
        applyTheme();
    }

    /**
     * 根据当前主题更新界面颜色和背景
     */
    public void applyTheme() {
        LinearLayout layoutNews = (LinearLayout) findViewById(R.id.linearLayout_news_show);
        // Looks up the title again so applyTheme does not depend on onCreate having set titleView.
        titleView = (TextView) findViewById(R.id.textview_title_top);

        if (AppConfig.nightMode) {
            findViewById(R.id.RelativeLayout_top).setBackgroundResource(R.drawable.title_bg_night);
            // An alpha of 100 out of 255 dims the back button's background at night; day mode puts
            // it back to fully opaque 255.
            findViewById(R.id.button_back).getBackground().setAlpha(100);
            titleView.setTextColor(Color.parseColor("#666666"));
        } else {
            findViewById(R.id.RelativeLayout_top).setBackgroundResource(R.drawable.mmtitle_bg_alpha);
            findViewById(R.id.button_back).getBackground().setAlpha(255);
            titleView.setTextColor(Color.parseColor("#ffffff"));
        }
        newsTitleView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
        sourceView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
        contentView.setTextColor(Color.parseColor(AppConfig.tabTextColor));
        layoutNews.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
    }


    /**
     * 加载排名列表
     */
    public void loadNews() {
        // The spinner works only because onCreate requested FEATURE_INDETERMINATE_PROGRESS.
        setProgressBarIndeterminateVisibility(true);
        new Thread(new RankFetchTask(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only id 5 is added here, so it is the one entry this screen puts in the menu.
        menu.add(Menu.NONE, 5, 5, "返回").setIcon(android.R.drawable.ic_menu_revert);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 2:
                Toast.makeText(this, "修改意见", Toast.LENGTH_LONG).show();
                break;
            case 3:
                MainActivity.selectTab("章节练习");
                break;
            case 4:
                exitApp();
                break;
            case 5:
                this.finish();
                break;
            case 6:
                Toast.makeText(this, "详细", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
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

    /**
     * 退出应用程序
     */
    public void exitApp() {
        Intent intent = new Intent();
        // Broadcasts the exit action and then finishes only this activity through the base class.
        intent.setAction("ExitApp_anchui");
        sendBroadcast(intent);
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    // ==================== 点击事件 ====================

    /** 设置按钮点击 */
    public void onClick_setting(final View source) {
        // Only logs the click; no setting screen is opened.
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onClick_setting");
    }

    /** 返回按钮点击 */
    public void onClick_back(final View source) {
        // finish only schedules the activity to close, so the log call after it still runs.
        this.finish();
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "onClick_back");
    }
}
