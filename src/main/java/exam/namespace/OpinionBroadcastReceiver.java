/*
 * Listens for the "color_change" broadcast and asks the yijian screen to refreshView; every other
 * action is ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpinionBroadcastReceiver extends BroadcastReceiver {
	
	final yijian ref; 

	
	OpinionBroadcastReceiver(yijian ref){
		this.ref=ref;
	}

	@Override
	public void onReceive(Context context, Intent intent) {// 处理广播
		
		if(intent.getAction().toString().equals("color_change")){
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"处理color_change广播");		   
			ref.refreshView();
		}
	}

}
