/*
 * Entry screen of the quiz-challenge tab: it fills in the saved nickname and offers an auto-next
 * option, styles its views from the global night-mode and colour settings, and opens either the
 * quiz or the ranking screen. Starting the quiz may store an edited nickname in AppConfig and
 * upload it on a background thread before launching games_danxuan with the column id, orientation
 * and auto-next flag. A ThemeReceiver is registered on the first onResume for nickname and colour
 * broadcasts and is unregistered in onDestroy. The back key and several menu items switch tabs in
 * MainActivity and broadcast a title change.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class games extends Activity {

    // ==================== 字段 ====================

    /** 昵称输入框 */
    EditText nicknameInput;
    /** 是否自动跳到下一题 */
    private CheckBox autoNextCheck;
    /** 根布局 */
    private LinearLayout rootLayout;
    /** 昵称及颜色变化广播接收器 */
    private BroadcastReceiver receiver = new ThemeReceiver(this);
    /**
     * Stops onResume from registering the receiver again; it is never set back to false, so this
     * instance registers the receiver at most once.
     */
    private boolean receiverRegistered = false;

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        AppConfig.errorDetail = "games.java";
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.games);

        rootLayout = (LinearLayout) findViewById(R.id.LinearLayout_games);

        autoNextCheck = (CheckBox) findViewById(R.id.checkBox_games);
        nicknameInput = (EditText) findViewById(R.id.editText_nickname_2);

        // Starts from the nickname already held in AppConfig, so onClick_danxuan can tell whether
        // the user changed it.
        nicknameInput.setText(AppConfig.nickname);

        // 通知主界面修改标题
        Intent intent = new Intent();
        intent.setAction("change_titel");
        intent.putExtra("titel", "答题闯关");
        intent.putExtra("setting", "");
        // Asks the host screen to show this screen's title; the setting extra is sent empty.
        sendBroadcast(intent);

        // Runs after the fields are bound, because setupViews styles nicknameInput.
        setupViews();
    }

    /**
     * 根据夜间模式和界面颜色配置初始化视图
     */
    public void setupViews() {
        // Night mode swaps the images, the nickname box and the button colours; the root
        // background and checkbox text always come from the AppConfig colour strings.
        Button btnCkpm = (Button) findViewById(R.id.button_ckpm);
        Button btnKsyx = (Button) findViewById(R.id.button_ksyx);
        ImageView imgYxgz = (ImageView) findViewById(R.id.imageView_yxgz);
        ImageView imgPx1 = (ImageView) findViewById(R.id.imageView_px1);
        ImageView imgPx2 = (ImageView) findViewById(R.id.imageView_px2);
        ImageView imgPx3 = (ImageView) findViewById(R.id.imageView_px3);
        ImageView imgPx4 = (ImageView) findViewById(R.id.imageView_px4);

        if (AppConfig.nightMode) {
            imgYxgz.setImageResource(R.drawable.yxgz_night);
            imgPx1.setImageResource(R.drawable.px_night);
            imgPx2.setImageResource(R.drawable.px_night);
            imgPx3.setImageResource(R.drawable.px_night);
            imgPx4.setImageResource(R.drawable.px_night);

            nicknameInput.setBackgroundResource(R.drawable.editbox_user_night);
            nicknameInput.setTextColor(Color.parseColor("#999999"));
            btnKsyx.setBackgroundResource(R.drawable.button_night);
            btnCkpm.setBackgroundResource(R.drawable.button_night);
            btnKsyx.setTextColor(Color.parseColor("#666666"));
            btnCkpm.setTextColor(Color.parseColor("#666666"));
        } else {
            imgYxgz.setImageResource(R.drawable.yxgz);
            imgPx1.setImageResource(R.drawable.px);
            imgPx2.setImageResource(R.drawable.px);
            imgPx3.setImageResource(R.drawable.px);
            imgPx4.setImageResource(R.drawable.px);

            nicknameInput.setBackgroundResource(R.drawable.editbox_user);
            nicknameInput.setTextColor(Color.parseColor("#111111"));
            btnCkpm.setBackgroundResource(R.drawable.button_blue_1);
            btnKsyx.setBackgroundResource(R.drawable.button_blue_1);
            btnCkpm.setTextColor(Color.parseColor("#ffffff"));
            btnKsyx.setTextColor(Color.parseColor("#ffffff"));
        }

        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // colour.
        rootLayout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
        autoNextCheck.setTextColor(Color.parseColor(AppConfig.subTextColor));
    }

    // ==================== 点击事件 ====================

    /**
     * 开始答题：按需保存昵称后进入答题页面
     */
    public void onClick_danxuan(View source) {
        hideKeyboard();

        // The nickname is not saved if the input is longer than 8 characters, if questionsPerPage
        // is 7, or if it equals the stored nickname; for example, "abc" against a stored "abd",
        // with another page size, is saved. The length and equality checks use the raw text, while
        // the value stored below has newlines removed and is trimmed.
        if (nicknameInput.getText().toString().length() > 8
                || AppConfig.questionsPerPage == 7
                || nicknameInput.getText().toString().equals(AppConfig.nickname)) {
            System.out.println("不保存昵称");
        } else {
            System.out.println("保存昵称");
            AppConfig.levelReply = "";
            AppConfig.nickname = nicknameInput.getText().toString().replace("\n", "").trim();
            // The upload runs on its own thread, so the quiz screen is started without waiting for
            // it.
            saveNickname();
        }
        Intent intent = new Intent();
        intent = new Intent(this, games_danxuan.class);
        intent.putExtra("lanmu_id", AppConfig.columnId);
        // Both booleans are sent as the strings "true" or "false" through string concatenation.
        intent.putExtra("sceen", Kaoshi_zcpgActivity.isPortrait(this) + "");
        intent.putExtra("auto_next", autoNextCheck.isChecked() + "");
        startActivity(intent);
    }

    // ==================== 广播注册 ====================

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_nickname");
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
        // Unregisters the receiver that onResume registered before the base class finishes tearing
        // down.
        if (receiver != null) {
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
            this.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    // ==================== 点击事件（续） ====================

    /**
     * 查看排名按钮的点击事件处理
     */
    public void onClick_pm(View source) {
        // Hides the keyboard first so it does not stay open over the ranking screen.
        hideKeyboard();
        // 跳转到新页面，显示答题排名
        Intent intent = new Intent();
        intent = new Intent(this, games_pm.class);
        intent.putExtra("lanmu_id", AppConfig.columnId);
        startActivity(intent);
    }

    /**
     * 保存用户昵称设置
     */
    public void saveNickname() {
        // SettingUploader is given this activity; the call returns at once and no result is
        // handled here.
        new Thread(new SettingUploader(this)).start();
    }

    // ==================== 返回键处理 ====================

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back does not finish this activity: it switches the host to the home tab, clears the
        // title through a broadcast and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.tabHost.setCurrentTabByTag("首页");
            Intent intent = new Intent();
            intent.setAction("change_titel");
            intent.putExtra("titel", "");
            intent.putExtra("setting", "");
            sendBroadcast(intent);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    // ==================== 选项菜单 ====================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids 2, 3, 5 and 7 select MainActivity tabs by name, id 5 also clears the title, and
        // id 4 quits through restartApp. Returning false lets normal menu processing continue.
        switch (item.getItemId()) {
            case 2:
                MainActivity.selectTab("意见反馈");
                break;
            case 3:
                MainActivity.selectTab("章节练习");
                break;
            case 4:
                restartApp();
                break;
            case 5:
                MainActivity.selectTab("首页");
                Intent intent = new Intent();
                intent.setAction("change_titel");
                intent.putExtra("titel", "");
                intent.putExtra("setting", "");
                sendBroadcast(intent);
                break;
            case 7:
                MainActivity.selectTab("查找");
                break;
            default:
                break;
        }
        return false;
    }

    // ==================== 内置工具方法 ====================

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Acts only when some view has focus, because its window token is needed. HIDE_NOT_ALWAYS
        // hides the keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 回到桌面并结束进程
     */
    public void restartApp() {
        // Brings up the home screen and then kills this process; nothing after killProcess runs,
        // and the app is not relaunched here.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ==================== 配置变更 ====================

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

}
