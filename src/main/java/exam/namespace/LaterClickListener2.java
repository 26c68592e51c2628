package exam.namespace;

import android.view.View;

/**
 * Only closes the dialog, saving nothing.
 */
class LaterClickListener2 implements View.OnClickListener
{
	final setting settingActivity;
	
	LaterClickListener2(setting act)
	{
		settingActivity = act;
	}
	@Override
	public void onClick(View view)
	{
		System.out.println("以后再说");
		settingActivity.resetDialog.dismiss();
	}
}
