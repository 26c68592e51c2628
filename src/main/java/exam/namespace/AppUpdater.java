/*
 * Runs the in-app update flow. startUpdate builds the package address from AppConfig and shows a
 * non-cancelable prompt, and showDownloadDialog opens a progress dialog and starts a worker thread
 * running downloadTask. installApk hands the file at APK_PATH to the system installer. The
 * handler, the download task and the click listeners are all built with a reference to this
 * object, so they share its fields, such as progressBar, progressValue, downloading and the two
 * dialogs. Both dialogs use the same cancelIds test to decide whether the user may back out.
 */
package exam.namespace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import java.io.File;

import common.AppConfig;
import common.AppLogger;

public class AppUpdater {
  private final static String UPDATE_DIR = "/sdcard/updatekaoshi/";
  /**
   * Fixed location that installApk checks; nothing is installed unless a file exists at this exact
   * path.
   */
  private final static String APK_PATH = "/sdcard/updatekaoshi/Update.apk";
  private final static int STATE_UPDATE = 1;
  private final static int STATE_DOWNLOAD = 2;
  private String dialogText = "亲，发现新版软件包哦，快下载吧~";
  private Thread downloadThread;
  /**
   * Only a default; startUpdate overwrites it before any dialog is shown.
   */
  String apkUrl = AppConfig.serverBaseUrl+"/zwfw.apk";
  /**
   * These fields are package-visible, so classes in this package that hold this object can read
   * and change the download state.
   */
  ProgressBar progressBar;
  int progressValue;
  boolean downloading = false;
  
  Handler handler = new ProgressMessageHandler(this);
  /**
   * One Runnable instance, shared by every thread that startDownload creates.
   */
  private Runnable downloadTask = new DownloadRunnable(this);
  Dialog updateDialog,downloadDialog;
  private Context context;
  
  public AppUpdater(Context context) {
    this.context=context;
  }
  
  public void startUpdate(){
    // Removes the "/android/kaoshi/" segment and appends the column's package name. For example, a
    // base of "X/android/kaoshi/" with columnId "12" gives "X/uploadFiles/ok/12.apk"; if the
    // segment is absent, the base is kept as is.
    apkUrl = AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/")+"uploadFiles/ok/"+AppConfig.columnId+".apk";
    AppLogger.log(1, getClass().getMethods()[0].getName(),"apkUrl:"+apkUrl);
    showUpdateDialog();
  }
  
  @SuppressWarnings("deprecation")
  private void showUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The dialog cannot be cancelled by back or outside taps, so it closes only through its own
    // buttons.
    builder.setCancelable(false);
    updateDialog = builder.create();
    // show() runs before setContentView because AlertDialog installs its own layout when it is
    // created; setting the custom layout earlier would be replaced.
    updateDialog.show();
    
    Window window =updateDialog.getWindow();//得到对话框窗口
    window.setContentView(R.layout.dialog_main_info);
    // Width is in pixels, and alpha 0.9 makes the whole window slightly translucent.
    WindowManager.LayoutParams wl = window.getAttributes();
    //窗口的屏幕对齐方式
    window.setGravity(Gravity.CENTER);
    //窗口宽度
    wl.width=500;
    //背景透明度
    wl.alpha=(float) 0.9;
    //设置属性
    window.setAttributes(wl);  
    //标题
    TextView tv_dialog_title = (TextView)window.findViewById(R.id.tv_dialog_title);
    tv_dialog_title.setText("亲，有新版本哦！");
    //介绍文字
    TextView tv_dialog_message = (TextView)window.findViewById(R.id.tv_dialog_message);
    // Builds the message as version plus changelog, turning each "|" into a line break. For
    // example, versionName "2.1" and a log of "a|b" give "V2.1  a" followed by "b" on the next
    // line.
    dialogText="V"+AppConfig.versionName;
    dialogText = dialogText+"  "+AppConfig.updateLogUrl.replace("|", "\n");
    tv_dialog_message.setText(dialogText);
    //更新按钮
    Button button_yes = (Button)window.findViewById(R.id.button_download);
    button_yes.setOnClickListener(new DownloadClickListener(this));
    //取消按钮
    Button button_no = (Button)window.findViewById(R.id.button_quxiao);
    // cancelIds is matched as a dash-delimited list. With cancelIds "-3-17-" and columnId "17",
    // "-17-" matches, while columnId "7" does not. Without a match, the button is disabled and,
    // because the dialog is non-cancelable, the update cannot be skipped.
    if(AppConfig.cancelIds.contains("-"+AppConfig.columnId+"-")){
      button_no.setOnClickListener(new CancelUpdateClickListener(this));
    }else{
      button_no.setEnabled(false);
    }
    
    LinearLayout linearLayout = (LinearLayout)window.findViewById(R.id.LinearLayout_soft_info);
    
    // Night and day themes differ only in colours and button drawables; the layout is the same.
    if(AppConfig.nightMode){
      linearLayout.setBackgroundColor(Color.parseColor("#777777"));
      tv_dialog_title.setBackgroundColor(Color.parseColor("#aaaaaa"));
      tv_dialog_title.setTextColor(Color.parseColor("#333333"));
      button_yes.setBackgroundResource(R.drawable.button_night);
      button_yes.setTextColor(Color.parseColor("#cccccc"));
      button_no.setBackgroundResource(R.drawable.button_night);
      button_no.setTextColor(Color.parseColor("#cccccc"));
    }else{
      linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      tv_dialog_title.setBackgroundColor(Color.parseColor("#3ACEF6"));
      tv_dialog_title.setTextColor(Color.parseColor("#ffffff"));
      button_yes.setBackgroundResource(R.drawable.button_blue_1);
      button_yes.setTextColor(Color.parseColor("#ffffff"));
      button_no.setBackgroundResource(R.drawable.button_blue_1);
      button_no.setTextColor(Color.parseColor("#ffffff"));
    } 
    
  }
  
  
  @SuppressWarnings("deprecation")
  final void showDownloadDialog() {     
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Non-cancelable for the same reason as the update prompt; the same cancelIds rule decides
    // whether this dialog's cancel button works.
    builder.setCancelable(false);
    downloadDialog = builder.create();
    downloadDialog.show();
    
    Window window =downloadDialog.getWindow();//得到对话框窗口
    window.setContentView(R.layout.dialog_download_info);
    WindowManager.LayoutParams wl = window.getAttributes();
    //窗口的屏幕对齐方式
    window.setGravity(Gravity.CENTER);
    //窗口宽度
    wl.width=500;
    //背景透明度
    wl.alpha=(float) 0.9;
    //设置属性
    window.setAttributes(wl);  
    //进度条
    progressBar = (ProgressBar) window.findViewById(R.id.progress);
    
    //标题
    final TextView tv_dialog_title = (TextView)window.findViewById(R.id.tv_dialog_title);
    tv_dialog_title.setText("软件下载");
  //介绍文字
    TextView tv_dialog_message = (TextView)window.findViewById(R.id.tv_dialog_message);
    tv_dialog_message.setText("正在下载！请稍后！");   
    //取消按钮
    final Button button_quxiao_download = (Button)window.findViewById(R.id.button_quxiao_download);
    if(AppConfig.cancelIds.contains("-"+AppConfig.columnId+"-")){
      button_quxiao_download.setOnClickListener(new CancelDownloadClickListener(this));
    }else{
      button_quxiao_download.setEnabled(false);
    }
    
    // progressBar is assigned before the worker thread starts; the theming below then runs on the
    // calling thread while the download is already under way.
    startDownload();
    
    LinearLayout linearLayout = (LinearLayout)window.findViewById(R.id.LinearLayout_soft_info);
    
    if(AppConfig.nightMode){
      linearLayout.setBackgroundColor(Color.parseColor("#777777"));
      tv_dialog_title.setBackgroundColor(Color.parseColor("#aaaaaa"));
      tv_dialog_title.setTextColor(Color.parseColor("#333333"));
      button_quxiao_download.setBackgroundResource(R.drawable.button_night);
      button_quxiao_download.setTextColor(Color.parseColor("#cccccc"));
    }else{
      linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      tv_dialog_title.setBackgroundColor(Color.parseColor("#3ACEF6"));
      tv_dialog_title.setTextColor(Color.parseColor("#ffffff"));
      button_quxiao_download.setBackgroundResource(R.drawable.button_blue_1);
      button_quxiao_download.setTextColor(Color.parseColor("#ffffff"));
    } 
  }
  
  private void startDownload() {        
    // A fresh Thread is made on every call, because a Java Thread cannot be started twice.
    downloadThread = new Thread(downloadTask);
    downloadThread.start();
  }
  
  final void installApk() {
    File apkfile = new File(APK_PATH);  
    //执行安装操作 
    if (apkfile.exists()) {  
      Intent i = new Intent(Intent.ACTION_VIEW);   
      // An ACTION_VIEW intent with a file URI and the APK MIME type asks the system to open its
      // package installer for this file.
      i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");   
      context.startActivity(i);   
    }  
  }      
}
