/*
 * Reapplies the jieshao screen's theme through owner.applyTheme when a color_change broadcast
 * arrives. Any other action is ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class IntroColorChangeReceiver extends BroadcastReceiver {

    final jieshao owner;

	IntroColorChangeReceiver(jieshao jieshao) {
		owner = jieshao;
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
