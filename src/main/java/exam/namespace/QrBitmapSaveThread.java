/*
 * Downloads the bitmap at url and saves it under the column id with a .Png suffix. It then sends
 * the bitmap as message 3, with buttonId in arg1, so the handler can show it on that button. The
 * message is sent whether or not a bitmap was produced.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Message;

import common.AppConfig;
import common.AppLogger;

class QrBitmapSaveThread extends Thread{
    final jieshao owner;
    private final String url;
    private final int buttonId;

	QrBitmapSaveThread(jieshao jieshao, String url, int buttonId) {
		owner = jieshao;
		this.url = url;
		this.buttonId = buttonId;
	}

	@Override
    public void run() {
		Bitmap bm = common.ErrorReporter.downloadBitmap(url);
		String fName=AppConfig.columnId+".Png";
		AppLogger.saveBitmap(fName, bm);
		Message mm = owner.handler.obtainMessage();        
		mm.what=3;
		mm.arg1=buttonId;
		mm.obj=bm;
		owner.handler.sendMessage(mm);
    }

}
