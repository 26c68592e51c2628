/*
 * Handles the startup activity's messages and reacts only to what 1; other codes do nothing. For
 * what 1 it stores device info in shared config, then starts loading on the activity, logging
 * elapsed time before and after.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

class StartupMessageHandler extends Handler
{

	final hello startupActivity;

	StartupMessageHandler(hello startupactivity)
	{
		super();
		startupActivity = startupactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			common.AppConfig.deviceInfo = common.AppLogger
					.getDeviceInfo(startupActivity);
			common.AppLogger.log(
					2,
					getClass().getMethods()[0].getName(), "耗时1:"
							+ (System.currentTimeMillis() - common.AppConfig.lastActiveTime)
							+ "毫秒");
			// The two timing logs bracket startLoading, so the difference between them is how long
			// that call took.
			startupActivity.startLoading();
			common.AppLogger.log(
					2,
					getClass().getMethods()[0].getName(), "耗时2:"
							+ (System.currentTimeMillis() - common.AppConfig.lastActiveTime)
							+ "毫秒");

			break;
		}

	}
}
