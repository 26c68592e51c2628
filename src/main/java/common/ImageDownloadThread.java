/*
 * Fetches one picture off the caller's thread through a new ErrorReporter built from the stored
 * Context, and passes the Bitmap back to the caller's Handler. Failures are only logged.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageDownloadThread extends Thread
{

	/*
	*	图片下载
	*/

	private final Context context;

	private final String url;
	private final String fileName;
	private final String savePath;

	private final Handler handler;

	private final int messageCode;

	ImageDownloadThread(Context context, String url, String fileName, String savePath, Handler handler, int messageCode) {

		super();
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		this.savePath = savePath;
		this.handler = handler;
		this.messageCode = messageCode;
	}

	public void run() {

		Bitmap bitmap = new ErrorReporter(context).loadPicture(url, fileName, savePath);

		if (bitmap != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "下载图片完成：" + fileName + " , " + savePath);
			
			Message msg = handler.obtainMessage();
			// A what of 20 marks a finished image. arg1 carries messageCode so one handler can
			// tell several requests apart, and obj holds the Bitmap.
			msg.what = 20;
			msg.arg1 = messageCode;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		
		} else {
			// A null Bitmap sends no message, so the handler never learns of the failure.
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "下载图片失败：" + fileName + " , " + savePath);
		}

	}

}
