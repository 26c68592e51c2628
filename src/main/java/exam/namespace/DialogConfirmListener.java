/*
 * Dialog button handler that calls the setting screen's resetData, ignoring which button was
 * pressed.
 */
package exam.namespace;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener
{
	final setting settingActivity;
	
	DialogConfirmListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, final int which)
	{
		settingActivity.resetData();
	}
}
