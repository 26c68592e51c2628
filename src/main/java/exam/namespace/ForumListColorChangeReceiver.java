package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class ForumListColorChangeReceiver extends BroadcastReceiver {

    final luntan_list owner;

	ForumListColorChangeReceiver(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().toString().equals("color_change")) {
			String methodName=this.getClass().getMethods()[0].getName();
			AppLogger.log(1, methodName, "处理color_change广播");
			owner.applyTheme();
		}
	}

}
