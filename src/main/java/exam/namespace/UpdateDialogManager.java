/*
 * Drives an app update from prompt to install. startUpdate builds the APK URL and shows an info
 * dialog whose buttons are wired to DownloadConfirmListener and LaterClickListener.
 * showDownloadDialog shows a non-cancelable progress dialog and runs ApkDownloadTask on a new
 * thread. UpdateMessageHandler then sets progressBar from progressValue and, on completion,
 * dismisses downloadDialog and calls installApk. progressBar, progressValue and downloadDialog are
 * package-visible, and that handler reads all three.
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

public class UpdateDialogManager
{

	 /**安装包存放在sd卡地址*/ 
    private static final String UPDATE_DIR_PATH = "/sdcard/updatekaoshi/"; 
    private static final String UPDATE_APK_PATH = UPDATE_DIR_PATH + "Update.apk"; 
    Dialog infoDialog;
    /**下载安装包的网络路径*/ 
    String apkUrl = common.AppConfig.serverBaseUrl + "/zwfw.apk"; 
    private String appDesc = "";
    private String appName = "";
    boolean downloadCancelled = false;
    /**
     * Values 1 and 2 match the progress and download-complete cases in UpdateMessageHandler.
     */
    private static final int MSG_PROGRESS = 0x01; 
    private static final int MSG_DOWNLOAD_DONE = 0x02; 
    /**进度条*/ 
    ProgressBar progressBar; 
    /**
     * Read by UpdateMessageHandler's progress case and applied to progressBar.
     */
    int progressValue; 
    private Thread downloadThread; 
    Dialog downloadDialog;
    /** 
     * 进度更新时，通知UI主线程的消息Handler 
     */  
    Handler handler = new UpdateMessageHandler(this); 
	
	private Context context; 

    public UpdateDialogManager(Context context) 
    { 
        this.context = context; 
    } 
    
 
    public void startUpdate(String newVersion,String appName,String appDesc) 
    { 
    	// The "/android/kaoshi/" segment is cut to "/" before the upload path is added. A base
    	// ending in ".../android/kaoshi/" with newVersion "2.3" yields
    	// ".../uploadFiles/ok/2.3.apk". If the segment is absent, the upload path is appended to
    	// the unchanged base.
    	apkUrl = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/") +"uploadFiles/ok/"+ newVersion + ".apk";
    	
    	this.appDesc = appDesc;
    	this.appName = appName;
    	System.out.println("apkUrl下载地址:" + apkUrl);
        showInfoDialog(); 
    } 
    
    /**显示安装包信息对话框*/ 
    private void showInfoDialog() 
    {  
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);  
    	infoDialog = builder.create();
    	// The custom layout is set after show(), because AlertDialog installs its own content when
    	// first shown and would replace a layout set earlier.
    	infoDialog.show();
    	Window  window = infoDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);   
        // Width is 500 pixels, and the window is made slightly transparent.
        lp.width = 500; // 设置宽度
        lp.alpha=0.9f;
        window.setAttributes(lp);
        
        TextView tv2 = (TextView) window.findViewById(R.id.tv_dialog_title);
         tv2.setText("软件下载");
         TextView tv1 = (TextView) window.findViewById(R.id.tv_dialog_message);
         tv1.setText("《" + this.appName + "金牌题库》" + "\n" + this.appDesc + "\n马上下载安装吧！"); 
         Button dialogQueRenBtn = (Button) window
				.findViewById(R.id.button_download); 
		dialogQueRenBtn.setOnClickListener(new DownloadConfirmListener(this));

	 	Button dialogQuXiaoBtn = (Button) window
				.findViewById(R.id.button_quxiao); 
		dialogQuXiaoBtn.setOnClickListener(new LaterClickListener(this));
		
		LinearLayout layout = (LinearLayout) window.findViewById(R.id.LinearLayout_soft_info);
		// Night mode swaps the background, title colors and button drawables, and both buttons get
		// the same style.
		if (common.AppConfig.nightMode == true)
		{
			layout.setBackgroundColor(Color.parseColor("#777777"));
			tv2.setBackgroundColor(Color.parseColor("#aaaaaa"));
			tv2.setTextColor(Color.parseColor("#333333"));
			dialogQueRenBtn.setBackgroundResource(R.drawable.button_night);
			dialogQueRenBtn.setTextColor(Color.parseColor("#cccccc"));
			dialogQuXiaoBtn.setBackgroundResource(R.drawable.button_night);
			dialogQuXiaoBtn.setTextColor(Color.parseColor("#cccccc"));
		}
		else
		{
			layout.setBackgroundColor(Color.parseColor("#ffffff"));
			tv2.setBackgroundColor(Color.parseColor("#3ACEF6"));
			tv2.setTextColor(Color.parseColor("#ffffff"));
			dialogQueRenBtn.setBackgroundResource(R.drawable.button_blue_1);
			dialogQueRenBtn.setTextColor(Color.parseColor("#ffffff"));
			dialogQuXiaoBtn.setBackgroundResource(R.drawable.button_blue_1);
			dialogQuXiaoBtn.setTextColor(Color.parseColor("#ffffff"));
		}
		 
		
		    
    } 
     
    /**显示“正在下载”的进度条对话框*/ 
    final void showDownloadDialog() 
    { 
        AlertDialog.Builder builder = new AlertDialog.Builder(context); 
        // The dialog is not cancelable, so the back key cannot dismiss it. It closes through its
        // button listener or the completion message.
        builder.setCancelable(false);

        downloadDialog = builder.create(); 
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = 500; // 设置宽度
        lp.alpha=0.9f;
        window.setAttributes(lp);
        
        window.setContentView(R.layout.dialog_download_info); 
        
        
        // progressBar is assigned before the download thread starts, so progress messages from
        // that thread find it set.
        progressBar = (ProgressBar) window.findViewById(R.id.progress);

        TextView tv2 = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv2.setText("软件下载");
        TextView tv1 = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv1.setText("正在下载！请稍后！");
        Button dialogQueRenBtn = (Button) window
				.findViewById(R.id.button_quxiao_download); 
		dialogQueRenBtn.setOnClickListener(new DownloadDialogListener(this));
		
		// The thread starts before the theme below is applied, so styling still runs here while
		// the download proceeds.
		startDownloadThread();
		
		
		LinearLayout layout = (LinearLayout) window.findViewById(R.id.LinearLayout_soft_info);
		if (common.AppConfig.nightMode == true)
		{
			layout.setBackgroundColor(Color.parseColor("#777777"));
			tv2.setBackgroundColor(Color.parseColor("#aaaaaa"));
			tv2.setTextColor(Color.parseColor("#333333"));
			dialogQueRenBtn.setBackgroundResource(R.drawable.button_night);
			dialogQueRenBtn.setTextColor(Color.parseColor("#cccccc"));
		}
		else
		{
			layout.setBackgroundColor(Color.parseColor("#ffffff"));
			tv2.setBackgroundColor(Color.parseColor("#3ACEF6"));
			tv2.setTextColor(Color.parseColor("#ffffff"));
			dialogQueRenBtn.setBackgroundResource(R.drawable.button_blue_1);
			dialogQueRenBtn.setTextColor(Color.parseColor("#ffffff"));
		}    
        
        
        
    } 
     
    /**下载安装包的线程*/ 
    private Runnable downloadRunnable = new ApkDownloadTask(this); 
	
    /**启动下载安装包的线程*/ 
    private void startDownloadThread() { 
    	System.out.println("下载3");
        // Each call wraps the same Runnable instance in a new Thread.
        downloadThread = new Thread(downloadRunnable); 
        downloadThread.start(); 
    } 
     
    /**安装已下载的安装包*/ 
    final void installApk() { 
        File apkfile = new File(UPDATE_APK_PATH); 
        // A missing file makes the method return without any message to the user.
        if (!apkfile.exists()) { 
            return; 
        } 
        // 通过Intent安装APK文件 
        Intent i = new Intent(Intent.ACTION_VIEW);  
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),  
                "application/vnd.android.package-archive");  
        context.startActivity(i);

    } 
}
