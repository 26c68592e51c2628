/*
 * Listens for broadcasts and acts only when the action equals "color_change". It logs the event
 * and has the owning help activity reapply its background through applyBackground.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ColorChangeReceiver extends BroadcastReceiver
{

	final help helpActivity;

	ColorChangeReceiver(help helpactivity)
	{
		super();
		helpActivity = helpactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().toString().equals("color_change"))
		{
			common.AppLogger.log(1,
					getClass().getMethods()[0].getName(), "处理color_change广播");
			helpActivity.applyBackground();
		}
	}
}
