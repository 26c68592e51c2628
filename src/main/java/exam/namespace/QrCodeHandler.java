/*
 * Updates the jieshao screen on its looper. Message 0 adds a favorite, loads instructions and
 * shows the cached intro text, and message 1 shows the text in msg.obj. Messages 2 and 3 place a
 * downloaded QR image on the ImageButton whose id is in arg1, as a background Drawable or as a
 * scaled Bitmap, and both set owner.siteUrl.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;

import common.AppConfig;
import common.AppLogger;

class QrCodeHandler extends Handler{

    final jieshao owner;

	QrCodeHandler(jieshao jieshao) {
		owner = jieshao;
	}

	@Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		// Read before addFavorite and loadInstructions run, so the text shown is the value
    		// held when the message is handled.
    		String constant = AppConfig.introText;
    		owner.addFavorite();
    		owner.loadInstructions();
    		owner.showIntro(constant);
    		break;
    	case 1:
    		String s1 = msg.obj.toString();
    		owner.showIntro(s1);
    		break;
    	case 2:
    		AppLogger.log(1, "", "加载二维码1");
    		Drawable pic_d = (Drawable) msg.obj;
    		owner.siteUrl=AppConfig.serverAt("http://www.questionbank.example/weixin/?id=")+AppConfig.columnId;
    		ImageButton acv1 = (ImageButton)owner.findViewById(msg.arg1);
    		acv1.setBackgroundDrawable(pic_d);
    		break;
    	case 3:
    		// A null bitmap from a failed download leaves the button untouched.
    		if (msg.obj!=null) {
    			try {
    				AppLogger.log(1, "", "加载二维码2");
        			owner.siteUrl=AppConfig.serverAt("http://www.questionbank.example/weixin/?id=")+AppConfig.columnId;
    	    		ImageButton acv = (ImageButton)owner.findViewById(msg.arg1);
    	    		
    	    		Bitmap mBitmap = (Bitmap)msg.obj;
    	    		acv.setImageBitmap(mBitmap);
    	    		int width = mBitmap.getWidth();
    	    		int height = mBitmap.getHeight();
    	    		AppLogger.log(1, "", "图片宽度:"+width);
    				AppLogger.log(1, "", "图片高度:"+height);
    				
    				LayoutParams layoutParams = acv.getLayoutParams();
    				
    				// The image takes 80% of the screen width and keeps its aspect ratio. For
    				// example, screenWidth 1000 and a 200x300 bitmap give width 800 and height
    				// 300*1000/200*0.8 = 1200.
    				layoutParams.width= (int) ((double)AppConfig.screenWidth*0.8d);
    				layoutParams.height= (int) (height*AppConfig.screenWidth/width*0.8d);
    				acv.setLayoutParams(layoutParams);
    				
        			// Night mode dims the image to alpha 150 of 255.
        			if(AppConfig.nightMode) {
    					acv.setAlpha(150);
        			} else {
    					acv.setAlpha(255);
        			}
    			} catch (Exception e) {
    				String methodName=this.getClass().getMethods()[0].getName();
    				AppLogger.log(0, methodName, "加载二维码报错："+e.getMessage());
    			}
    		}
    		
    		break;
    	}
    	super.handleMessage(msg);
    }
}
