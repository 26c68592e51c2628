/*
 * Feedback screen that shows a rating bar, a text box capped at 100 characters and a list of
 * earlier feedback entries. onCreate shows a loading dialog, broadcasts a title change and calls
 * refreshView. refreshView either renders the cached list string in AppConfig.opinionListText through
 * showOpinionList or starts OpinionListTask on a new thread. Submitting through yijian_up clears
 * that cache and starts OpinionSubmitTask on another thread. The colour receiver is registered in
 * onResume and removed in onDestroy, and the theme comes from AppConfig.nightMode and its colour
 * strings.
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
import android.os.Handler;
import android.text.InputFilter;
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
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;

public class yijian extends Activity {
    private LoadingDialog progressDialog = null;
    private RatingBar ratingBar;
    private ListView forumlist;

    private TextView faceView;
    private LinearLayout layout;
    /**
     * Defaults to "5". yijian_up overwrites it with the float rating turned into text, so five
     * stars becomes "5.0" and four and a half stars becomes "4.5".
     */
    String rating = "5";
    public String content;
    EditText contentText;
    Button saveButton;
    public Handler handler = new OpinionHandler(this);
    /**
     * Listens for "color_change" broadcasts. It is registered on the first onResume and
     * unregistered only in onDestroy.
     */
    private BroadcastReceiver colorChangeReceiver = new OpinionBroadcastReceiver(this);
    private boolean colorReceiverRegistered = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        AppConfig.errorDetail = "yijian.java";
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.yijian);
        setProgressBarIndeterminateVisibility(true);
        showProgress();
        faceView = (TextView) findViewById(R.id.textView_xjpf);
        layout = (LinearLayout) findViewById(R.id.linearLayout_yijian);
        // Broadcasts "change_titel" with the screen's title in the "titel" extra. The back key and
        // the home menu item send the same action with an empty title.
        Intent intent = new Intent();
        intent.setAction("change_titel");
        intent.putExtra("titel", "意见反馈");
        sendBroadcast(intent);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        saveButton = (Button) findViewById(R.id.button_yijian);
        contentText = (EditText) findViewById(R.id.editText_yijian);
        contentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        ratingBar = findViewById(R.id.ratingbar_default);
        ratingBar.setOnRatingBarChangeListener(new OpinionRatingListener(this));
        forumlist = (ListView) findViewById(R.id.ListView_yijian);
        refreshView();

    }

    // 记录评分
    void updateRating() {
        rating = ratingBar.getRating() + "";
    }

    // 提交成功后恢复默认评分
    void resetForm() {
        ratingBar.setRating(5);
        rating = "5";
    }

    public void refreshView() {

        // A cached string shorter than 3 characters counts as no data and triggers a background
        // load. yijian_up sets the cache to "", so the next refresh always reloads.
        if (AppConfig.opinionListText.length() < 3) {
            loadOpinionList();
        } else {
            setProgressBarIndeterminateVisibility(false);
            showOpinionList(AppConfig.opinionListText);
            hideProgress();
        }

        if (AppConfig.nightMode) {
            contentText.setBackgroundResource(R.drawable.editbox_pt_night);
            saveButton.setBackgroundResource(R.drawable.button_night);
            saveButton.setTextColor(Color.parseColor("#666666"));
        } else {
            contentText.setBackgroundResource(R.drawable.editbox_pt);
            saveButton.setBackgroundResource(R.drawable.button_blue_1);
            saveButton.setTextColor(Color.parseColor("#ffffff"));
        }
        // These fields go straight to Color.parseColor, which throws IllegalArgumentException on
        // text that is not a colour such as "#RRGGBB".
        faceView.setTextColor(Color.parseColor(AppConfig.backgroundColor));
        layout.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
    }

    /**
     * Creates the dialog only once and reuses it. hideProgress nulls the field, so the next call
     * builds a new dialog.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.show(this);
            progressDialog.setMessage("正在加载中...");
        }
        progressDialog.show();
    }

    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void onShowProgress() {
        showProgress();
    }

    protected void onHideProgress(Integer result) {
        hideProgress();
    }

    /**
     * Click handler taking a View. The text must be longer than 4 characters, so "abcd" is
     * rejected and "abcde" is accepted. On success it disables the save button and empties the
     * cache before the submit thread starts.
     */
    public void yijian_up(View v) {
        content = contentText.getText().toString();
        rating = ratingBar.getRating() + "";
        if (content.length() > 4) {
            hideKeyboard();
            saveButton.setEnabled(false);
            AppConfig.opinionListText = "";
            submitOpinion();

        } else {
            AppLogger.showToast("亲，字数太少了！至少5个字！", Toast.LENGTH_LONG, this);
        }
    }

    /**
     * Each call starts a new thread, and nothing here stops two submissions from running at once.
     */
    public void submitOpinion() {

        setProgressBarIndeterminateVisibility(true);
        new Thread(new OpinionSubmitTask(this)).start();
    }

    public void loadOpinionList() {

        setProgressBarIndeterminateVisibility(true);
        new Thread(new OpinionListTask(this)).start();
    }

    /**
     * Records are split on ■ and fields on □. A record is used only if □ appears after its first
     * character, it is longer than 5 characters and it has at least 6 fields. For example,
     * "k□a□T□b□□4" gives title "T", text "a , b", an empty reply and 4.0 stars. The key in field 0
     * is stored but not bound to any view.
     */
    public void showOpinionList(String data) {
        AppLogger.log(1, getClass().getMethods()[0].getName(), "读取意见列表");
        AppLogger.log(1, getClass().getMethods()[0].getName(), "装载意见列表.");

        // records are separated by ■, the fields of a record by □
        String[] sList = data.split("■");
        // split drops trailing empty strings, so input made only of separators, such as "■■",
        // gives an empty array and leaves the list unchanged.
        if (sList.length < 1) {
            return;
        }

        List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < sList.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (sList[i].toString().indexOf("□") > 0
                    && sList[i].toString().length() > 5) {
                String tmpList[] = sList[i].toString().split("□");
                if (tmpList.length <= 5) {
                    continue;
                }
                map.put("ItemTitle", tmpList[2].toString());
                map.put("ItemText", tmpList[1].toString() + " , "
                        + tmpList[3].toString());
                map.put("ItemKey", tmpList[0].toString());
                String dafu = tmpList[4].toString();
                if (dafu.length() > 0) {
                    dafu = "  >> 答复：" + dafu;
                }
                map.put("Itemdafu", dafu);
                // Because split drops trailing empties, an empty rating field leaves fewer than 6
                // fields and the record is skipped above. Text that is not a number makes
                // parseFloat throw NumberFormatException and aborts the whole list.
                map.put("ItemStar", Float.parseFloat(tmpList[5].toString()));
                listems.add(map);
            }
        }
        AppLogger.log(1, getClass().getMethods()[0].getName(), "共发现" + listems.size() + "条意见！");
        int tmpResourceId = AppConfig.nightMode ? R.layout.listview_style_yijian_night : R.layout.listview_style_yijian;

        // SimpleAdapter's default binding only handles Checkable, TextView and ImageView, so the
        // float under "ItemStar" reaches the RatingBar through the view binder.
        SimpleAdapter listemAdapter = new SimpleAdapter(this, listems,
                tmpResourceId, new String[]{"ItemTitle", "ItemText",
                "Itemdafu", "ItemStar"}, new int[]{R.id.topTextView,
                R.id.bottomTextView, R.id.bottomTextView2,R.id.ratingbar_Small});
        listemAdapter.setViewBinder(new OpinionViewBinder(this));
        forumlist.setAdapter(listemAdapter);
        AppLogger.log(1, getClass().getMethods()[0].getName(), "意见加载完毕...按钮恢复可点...");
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished. It only switches
        // to the home tab and clears the title.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.selectTab("首页");
            Intent intent = new Intent();
            intent.setAction("change_titel");
            intent.putExtra("titel", "");
            sendBroadcast(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu can be shown even though no items are added here.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids run from Menu.FIRST + 1 to Menu.FIRST + 5. The method always returns false
        // after handling an item.
        switch (item.getItemId()) {
            case Menu.FIRST + 1:
                AppLogger.showToast("修改意见", Toast.LENGTH_LONG, this);
                break;
            case Menu.FIRST + 2: {
                MainActivity.selectTab("章节练习");
                break;
            }
            case Menu.FIRST + 3:
                exitApp();
                break;
            case Menu.FIRST + 4: {
                MainActivity.selectTab("首页");
                Intent intent = new Intent();
                intent.setAction("change_titel");
                intent.putExtra("titel", "");
                sendBroadcast(intent);
                break;
            }
            case Menu.FIRST + 5:
                AppLogger.showToast("详细", Toast.LENGTH_LONG, this);
                break;
        }
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }


    /**
     * Broadcasts "ExitApp_anchui" before finishing this activity.
     */
    public void exitApp() {
        Intent intent = new Intent();
        intent.setAction("ExitApp_anchui");
        sendBroadcast(intent);
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("color_change");
        if (!colorReceiverRegistered) {
            registerReceiver(colorChangeReceiver, intentFilter);
            colorReceiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (colorChangeReceiver != null) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "删除广播注册,释放");
            unregisterReceiver(colorChangeReceiver);
        }
        super.onDestroy();
    }
}
