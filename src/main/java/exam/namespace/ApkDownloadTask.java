/*
 * Downloads the update package from owner.apkUrl on a background thread and writes it to
 * /sdcard/updatekaoshi/Update.apk. It reports through owner.handler: message 1 after each read,
 * with owner.progressValue set, and message 2 when the stream ends. The loop also stops once
 * owner.downloadCancelled becomes true, which DownloadDialogListener sets when the user cancels.
 * Failures are only printed, so the handler gets no message for them.
 */
package exam.namespace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import common.AppConfig;

// 下载APK任务  
class ApkDownloadTask implements Runnable {  

    /**
     * Shared dialog manager that supplies the URL, handler and cancel flag, and receives the
     * progress value.
     */
    final UpdateDialogManager owner;

	ApkDownloadTask(UpdateDialogManager UpdateDialogManager) {
		owner = UpdateDialogManager;
	}

	@Override  
    public void run() {  
        try {  
        	System.out.println("下载_软件 "+owner.apkUrl);
            URL url = new URL(owner.apkUrl);  
              
            HttpURLConnection conn = null;
            // When networkType is 2, the request goes to the fixed address with only the URL's
            // path, and the real host is carried in the X-Online-Host header.
            if(AppConfig.networkType==2) {
            	String host = url.getHost();
            	String path = url.getPath();
            	
            	String pUrl = "http://10.0.0.172"+path;
            	conn = (HttpURLConnection) new URL(pUrl).openConnection();
            	conn.setRequestProperty("X-Online-Host", host);
            } else {
            	conn = (HttpURLConnection) url.openConnection();
            }
            
            conn.setRequestMethod("GET");  
            conn.connect();  
            // Is -1 when the server sends no length, and progress is then never updated.
            int length = conn.getContentLength();  
            InputStream ins = conn.getInputStream();  
            FileOutputStream fos = null;
            try {
            File f = new File("/sdcard/updatekaoshi/");  
            if(!f.exists()){  
                f.mkdir();  
            }  
            File apkFile = new File("/sdcard/updatekaoshi/Update.apk");  
            fos = new FileOutputStream(apkFile);  
            int count = 0;  
            byte buf[] = new byte[1024];  
            do{  
                int numread = ins.read(buf);  
                if(numread > 0) count += numread;  
                // Example: 512 of 2048 bytes gives (512/2048)*100 = 25. The float cast avoids
                // integer division, which would stay 0 until the end.
                if(length > 0) owner.progressValue = (int) (((float) count / length) * 100);  
                //更新进度  
                owner.handler.sendEmptyMessage(1);  
                // read returns -1 at end of stream. Message 1 has already gone out at that point,
                // so the final progress is shown before message 2 asks for the install.
                if(numread <= 0){    
                    //下载完成通知安装  
                	owner.handler.sendEmptyMessage(2);
                    break;  
                }  
                fos.write(buf,0,numread);  
            }while(!owner.downloadCancelled);//点击取消就停止下载.  
              
            } finally {
                // The nested finally still closes the input and the connection when closing the
                // file throws.
                try {
                    if(fos != null) fos.close();
                } finally {
                    ins.close();
                    conn.disconnect();
                }
            }
        } catch(MalformedURLException e) {
        	System.out.println("错误 mdownApkRunnable 1");
            e.printStackTrace();  
        } catch(IOException e) {
        	System.out.println("错误 mdownApkRunnable 2"+e.getMessage());
            e.printStackTrace();  
        }  
    }  
}
