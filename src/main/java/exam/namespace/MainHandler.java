/*
 * Handler on the main activity: a what 0 message carries a number in text form that is passed to
 * applyScale.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

import common.AppLogger;

class MainHandler extends Handler
{
	final MainActivity activity;
	
	MainHandler(MainActivity act)
	{
		activity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		int ld;
		switch (msg.what)
		{
			case 0:
				// msg.obj must hold a decimal integer string such as "3"; anything else makes
				// parseInt throw.
				ld = Integer.parseInt(msg.obj.toString());
				activity.applyScale(ld);
				AppLogger.log(1, getClass().getMethods()[0].getName(), "ld:" + ld);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
