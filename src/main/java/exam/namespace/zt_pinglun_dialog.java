/*
 * Dialog-style activity for sending either a comment or an error report about one question.
 * onCreate reads the question ids and the kinds from the intent extras into fields, and uses the
 * title extra to choose the hint. onClick_save checks the length, then starts SubmitCommentTask
 * when the title contains "心得" and SubmitCorrectionTask otherwise, each on a new thread. Touches
 * outside the controls, the outer layout and the back button all finish the activity.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class zt_pinglun_dialog extends Activity implements SeekBar.OnSeekBarChangeListener {
    EditText contentItem;
    Button saveButtonXCFK;
    private LinearLayout mianLayout;
    private TextView titelTextView;
    String lanmuId;
    String answerId;
    String answerIdSub;
    String xinde_kind;
    String jiucuo_kind;
    String content;
    public Handler handler = new PinglunDialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
        setContentView(R.layout.zt_pinglun_dialog);
        AppConfig.errorDetail = "win_ld.java,onCreate(1)";
        Intent intent = this.getIntent();
        String titelText = intent.getStringExtra("title");
        // The extra keys are spelled "anwser_id" and "anwser_id_xiao", and senders must use the
        // same spelling.
        answerId = intent.getStringExtra("anwser_id");
        // Only answerIdSub falls back to "". The other extras stay null when they are missing.
        if (null != intent.getStringExtra("anwser_id_xiao"))
            answerIdSub = intent.getStringExtra("anwser_id_xiao");
        else
            answerIdSub = "";
        lanmuId = intent.getStringExtra("lanmu_id_zi");
        jiucuo_kind = intent.getStringExtra("jiucuo_kind");
        xinde_kind = intent.getStringExtra("xinde_kind");
        titelTextView = (TextView) findViewById(R.id.textview_title);
        titelTextView.setText(titelText);
        contentItem = (EditText) findViewById(R.id.editText1);
        // The intent must carry "title", because its text is used here without a null check and
        // decides the mode.
        if (titelText.contains("心得")) {
            contentItem.setHint("(至少4个字)");
        } else {
            contentItem.setHint("请描述试题错误(至少4个字)");
        }
        AppLogger.log(1, getClass().getMethods()[0].getName(), "win_ld,onCreate(2)");
        saveButtonXCFK = (Button) findViewById(R.id.button_saveset);
        AppLogger.log(1, getClass().getMethods()[0].getName(), "win_ld,onCreate(3),all_static.button_tmd:" + AppConfig.maxAlpha);
        mianLayout = (LinearLayout) findViewById(R.id.zt_pinglun_layout);
        mianLayout.setOnClickListener(new PinglunOutsideClickListener(this));
    }

    public void onClick_save(View v) {
        // The button is disabled first and re-enabled here only when the input is too short. For
        // valid input it stays disabled while the submit thread runs.
        saveButtonXCFK.setEnabled(false);
        AppLogger.log(1, getClass().getMethods()[0].getName(), "win_ld,onClick_save(0)");
        content = contentItem.getText().toString();
        // At least 4 characters are needed, so "abc" is rejected and "abcd" is accepted.
        if (content.length() < 4) {
            AppLogger.showToast("输入字数不足!提交失败!", Toast.LENGTH_SHORT, this);
            saveButtonXCFK.setEnabled(true);
        } else {
            // The mode is re-read from the title view, which holds the same text as the "title"
            // extra set in onCreate.
            if (titelTextView.getText().toString().contains("心得")) {
                submitLike();
            } else {
                submitFault();
            }
        }
    }

    public void onClick_back(View v) {
        finish();
    }

    public void submitFault() {
        AppConfig.errorDetail = "Thread_jiucuo()1";
        new Thread(new SubmitCorrectionTask(this)).start();
        AppConfig.errorDetail = "Thread_jiucuo()2";
    }

    public void submitLike() {
        AppConfig.errorDetail = "Thread_xinde()1";
        new Thread(new SubmitCommentTask(this)).start();
        AppConfig.errorDetail = "Thread_xinde()2";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppLogger.log(1, getClass().getMethods()[0].getName(), "onTouchEvent");
        finish();
        return true;
    }

    public void exitzcmbutton(View v) {
        AppLogger.log(1, getClass().getMethods()[0].getName(), "exitzcmbutton");
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
