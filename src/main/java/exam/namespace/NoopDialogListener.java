/*
 * Dialog click handler holding a setting reference; onClick ignores every button and does nothing.
 */
package exam.namespace;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener
{
	final setting settingActivity;
	
	NoopDialogListener(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
