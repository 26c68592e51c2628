/*
 * Handler for the software screen. Search replies (what 0) are shown with mode 1 and re-enable the
 * find button. Errors (what 1) show a long toast and re-enable the button too. what 2 only shows a
 * toast, and cached redraws (what 3) use mode 2.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppLogger;

class SoftwareHandler extends Handler
{
	final software softwareActivity;
	
	SoftwareHandler(software act)
	{
		softwareActivity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				softwareActivity.showSearchResults(msg.obj.toString(), 1);
				// The button and progress indicator are reset only for search replies; cases 2 and
				// 3 leave them unchanged.
				softwareActivity.findButton.setEnabled(true);
				softwareActivity.setProgressBarIndeterminateVisibility(false);
				break;
			case 1:
				AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_LONG, softwareActivity);
				softwareActivity.findButton.setEnabled(true);
				softwareActivity.setProgressBarIndeterminateVisibility(false);
				break;
			case 2:
				AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_LONG, softwareActivity);
				break;
			case 3:
				softwareActivity.showSearchResults(msg.obj.toString(), 2);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
