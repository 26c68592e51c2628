/*
 * Receiver for the news screen that reloads the news list through loadNews whenever a
 * "color_change" broadcast arrives, so the list is rebuilt with the new colours.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class NewsColorChangeReceiver extends BroadcastReceiver
{
	final news newsActivity;
	
	NewsColorChangeReceiver(news act)
	{
		newsActivity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other actions delivered to this receiver are ignored.
		if (intent.getAction().toString().equals("color_change"))
		{
			AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
			newsActivity.loadNews();
		}
	}
}
