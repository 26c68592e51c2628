/*
 * Receiver for the runtest screen: on a "color_change" broadcast it calls applyTheme so the screen
 * takes the new colours.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class RuntestColorChangeReceiver extends BroadcastReceiver
{
	final runtest runtestActivity;
	
	RuntestColorChangeReceiver(runtest act)
	{
		runtestActivity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other actions delivered here are ignored.
		if (intent.getAction().toString().equals("color_change"))
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
			runtestActivity.applyTheme();
		}
	}
}
