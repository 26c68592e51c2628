/*
 * Builds a themed progress dialog through the static show method. show stores the newest dialog in
 * a static field and picks the night or day layout from AppConfig.nightMode. setMessage and
 * withTitle act on that static dialog rather than on this. onWindowFocusChanged starts the spinner
 * animation, and back-key presses are consumed in onKeyDown.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

public class LoadingDialog extends Dialog {

     private static LoadingDialog instance = null;

     private Context context = null;

     public LoadingDialog(Context context) {
          super(context);
          this.context = context;
     }

     public LoadingDialog(Context context, int theme) {
          super(context, theme);
     }

     /**
      * 显示提示框
      * 
      * @param context
      * @return
      */
     public static LoadingDialog show(Context context) {
          // Each call replaces the static instance, so later setMessage calls on any LoadingDialog
          // reach only the newest dialog.
          instance = new LoadingDialog(context, R.style.CustomProgressDialog);
          instance.setContentView(R.layout.customprogressdialog);
          
          if (AppConfig.nightMode) {  
        	  AppLogger.log(1, context.getClass().getMethods()[0].getName(), "customprogressdialog_night");
              instance.setContentView(R.layout.customprogressdialog_night);
          }
          else {
        	  AppLogger.log(1, context.getClass().getMethods()[0].getName(), "customprogressdialog");
          instance.setContentView(R.layout.customprogressdialog);
          }
          // This method does not display the dialog; the caller must still call show() on the
          // returned object.
          instance.getWindow().getAttributes().gravity = Gravity.CENTER;

          return instance;
     }

     /* (non-Javadoc)
      * @see android.app.Dialog#onWindowFocusChanged(boolean)
      */
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {

          if (instance == null) {
               return;
          }

          ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
          // 通过ImageView对象拿到背景显示的AnimationDrawable
          AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
          // 为了加载动画
          animationDrawable.start();
     }

     public LoadingDialog withTitle(String title) {
          return instance;
     }

     public LoadingDialog setMessage(String msg) {
	     TextView tv=(TextView) instance.findViewById(R.id.id_tv_loadingmsg);
	     // The null check lets layouts without the message view skip the text.
	     if(tv!=null)tv.setText(msg);
          return instance;
     }

     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
               return true;
          }
          return super.onKeyDown(keyCode, event);
     }

}
