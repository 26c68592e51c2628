/*
 * Receiver for the software screen. On a "color_change" broadcast it calls applyTheme, then queues
 * the cached full list to the handler with what 3 so the results are redrawn in the new colours.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import common.AppConfig;
import common.AppLogger;

class SoftwareColorChangeReceiver extends BroadcastReceiver
{
	final software softwareActivity;
	
	SoftwareColorChangeReceiver(software act)
	{
		softwareActivity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().toString().equals("color_change"))
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
			softwareActivity.applyTheme();
			Message msg = new Message();
			msg.obj = AppConfig.softwareCache;
			// With what 3, SoftwareHandler calls showSearchResults in mode 2, not the mode 1 used
			// for fresh search replies.
			msg.what = 3;
			softwareActivity.handler.sendMessage(msg);
		}
	}
}
