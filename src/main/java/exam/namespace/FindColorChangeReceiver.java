/*
 * Listens for the color_change broadcast and asks the owning find activity to reapply its theme
 * colours; any other action is ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class FindColorChangeReceiver extends BroadcastReceiver {
	 FindColorChangeReceiver(find parent){
		 this.parent = parent;
	 }
	 final find parent;
     @Override
     public void onReceive(Context context, Intent intent) {
         if(intent.getAction().toString().equals("color_change")){
        	 AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
        	 parent.applyTheme();
         }
     }
}
