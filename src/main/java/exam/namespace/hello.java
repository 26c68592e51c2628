package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import java.util.Calendar;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class hello extends Activity {

    // ==================== 消息处理器 ====================

    /** 启动消息处理器 */
    public Handler handler = new StartupMessageHandler(this);

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hello);

        AppLogger.log(2, "onCreate", "耗时1:"
                + (System.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
        Calendar calendar = Calendar.getInstance();
        // The end year comes from the device clock, so the line follows the current year without
        // code changes.
        int nowYear = calendar.get(Calendar.YEAR);
        ((TextView) findViewById(R.id.textview_copyright)).setText("  金牌题库 - 诚意出品  \n copyright 2013 - " + nowYear + " ");
        // Message 1 reaches the handler about 150 ms after onCreate posts it, once the layout has
        // been set.
        handler.sendEmptyMessageDelayed(1, 150);
        ExitApplication.getInstance().addActivity(this);
        AppLogger.log(2, "onCreate", "耗时2:"
                + (System.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
    }

    /**
     * 启动初始化线程
     */
    public void startLoading() {
        StartupInitThread thread = new StartupInitThread(this);
        thread.start();
    }

    /**
     * 回到桌面并结束进程
     */
    public void restartApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
