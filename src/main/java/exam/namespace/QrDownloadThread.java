/*
 * Fetches the image at url into a Drawable and sends it as message 2, with buttonId in arg1, for
 * the handler to set as that button's background. The stream is closed even if decoding throws. An
 * IOException is only logged, and no message is sent.
 */
package exam.namespace;

import android.graphics.drawable.Drawable;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import common.AppLogger;

class QrDownloadThread extends Thread{
    final jieshao owner;
    private final String url;
    private final int buttonId;

	QrDownloadThread(jieshao jieshao, String url, int buttonId) {
		owner = jieshao;
		this.url = url;
		this.buttonId = buttonId;
	}

	@Override
    public void run() {
		String methodName=this.getClass().getMethods()[0].getName();
        try {  
        	AppLogger.log(1, methodName, "下载二维码完成。");
        	// This opens the URL directly, without the networkType routing used for the update
        	// download.
        	InputStream in = new URL(url).openStream();
        	Drawable drawable;
        	try {
        		drawable = Drawable.createFromStream(in, "image.png");
        	} finally {
        		in.close();
        	}
        	Message mm = owner.handler.obtainMessage();        
        	mm.what=2;
        	mm.arg1=buttonId;
        	mm.obj=drawable;
            owner.handler.sendMessage(mm);
        }  catch (IOException e) {
			AppLogger.log(1, methodName, "下载二维码失败："+e.getMessage());
		}
    }

}
