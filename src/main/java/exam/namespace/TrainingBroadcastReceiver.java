/*
 * Reacts to the "color_change" broadcast by reapplying the xunlian_zzl screen's theme through
 * applyTheme; other actions are ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TrainingBroadcastReceiver extends BroadcastReceiver{
	final xunlian_zzl ref;

	TrainingBroadcastReceiver(xunlian_zzl ref){
		this.ref=ref;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {// 处理广播
		
		if(intent.getAction().toString().equals("color_change")){
			
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理color_change广播");		   
			
			ref.applyTheme();
		}
	}
	
	

}
