/*
 * Registration-code dialog. The user types a code, which is checked for length, then the device
 * number is loaded and checked for shape. Only then does RegisterTask run on a new thread, with
 * regButton disabled first. Touching outside the inputs, tapping the exit layout or pressing the
 * exit button closes the activity, and getzcm opens AppConfig.shopUrlBackup in whatever app
 * handles it. AppConfig.errorDetail is overwritten before and after each step as a progress
 * marker, with (1) at the start of a step and (0) at its end.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class zcm extends Activity {
    String code = "";
    private LinearLayout exitLayout;
    Button regButton;
    Button getCodeButton;
    private EditText codeEditText;
    public Handler handler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        setContentView(R.layout.zcm_dialog);
        AppConfig.errorDetail = "zcm.java,onCreate(1)";

        codeEditText = (EditText) findViewById(R.id.editText_zcm);
        regButton = (Button) findViewById(R.id.reg_button);
        getCodeButton = (Button) findViewById(R.id.getzcm_button);
        exitLayout = (LinearLayout) findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new OutsideClickListener(this));
        AppConfig.errorDetail = "zcm.java,onCreate(0)";
        applyTheme();
    }

    public void applyTheme() {
        RelativeLayout layout = findViewById(R.id.RelativeLayout_zcm);
        if (AppConfig.nightMode) {
            regButton.setBackgroundResource(R.drawable.button_night);
            getCodeButton.setBackgroundResource(R.drawable.button_night);
            layout.setBackgroundColor(Color.parseColor("#666666"));
        } else {
            regButton.setBackgroundResource(R.drawable.button_blue_1);
            getCodeButton.setBackgroundResource(R.drawable.button_blue_1);
            layout.setBackgroundColor(Color.parseColor("#3ACEF6"));
        }
    }

    public void submitRegistration() {
        AppConfig.errorDetail = "zcm.java,Thread_zcm(1)";
        hideKeyboard();
        code = codeEditText.getText().toString();
        code = code.trim();
        AppLogger.log(1, getClass().getMethods()[0].getName(), "输入的注册码:" + code);
        // Only the trimmed length is checked, so " 123456789 " passes, and so would nine letters.
        if (code.length() != 9) {
            AppLogger.showToast("请输入9位数字！", 0, this);
        } else {
            // Fills AppConfig.deviceNumber before it is tested below.
            AppLogger.loadDeviceNumber(this);
            // Rejects a device number that contains a run of ten zeros or whose length is outside
            // 12 to 17, for example one of 11 or 18 characters.
            if (AppConfig.deviceNumber.contains("0000000000") || AppConfig.deviceNumber.length() < 12 || AppConfig.deviceNumber.length() > 17) {
                AppLogger.showToast("注册失败,很抱歉本软件不支持您的手机,请联系客服!", 0, this);
            } else {
                // The button is disabled before the thread starts so a second tap cannot start
                // another RegisterTask.
                regButton.setEnabled(false);
                AppConfig.errorDetail = "zcm.java,Thread_zcm(2)";
                new Thread(new RegisterTask(this)).start();
                AppConfig.errorDetail = "zcm.java,Thread_zcm(0)";
            }
        }
    }

    /**
     * Sends "reload_users" so receivers of that action can refresh their user lists.
     */
    public void broadcastReloadUsers() {
        AppConfig.errorDetail = "zcm.java,reload_users(1)";
        AppLogger.log(1, getClass().getMethods()[0].getName(), "发送广播reload_users,刷新列表");
        Intent intent1 = new Intent();
        intent1.setAction("reload_users");
        sendBroadcast(intent1);
        AppConfig.errorDetail = "zcm.java,reload_users(0)";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void zcmbutton(View v) {
        submitRegistration();
    }

    public void getzcm(View v) {
        AppConfig.errorDetail = "zcm.java,getzcm(1)";
        // ACTION_VIEW with the parsed link starts whatever app handles it, and startActivity
        // throws ActivityNotFoundException if none does.
        Uri uri = Uri.parse(AppConfig.shopUrlBackup);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        AppConfig.errorDetail = "zcm.java,getzcm(0)";
    }

    public void exitzcmbutton(View v) {
        finish();
    }

    /**
     * Does nothing when no view holds focus, since the window token is read from
     * getCurrentFocus().
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
