/*
 * Dialog click handler holding a mainlist reference; onClick ignores every button and does
 * nothing.
 */
package exam.namespace;

import android.content.DialogInterface;

class MainlistDialogClickListener implements DialogInterface.OnClickListener
{
	final mainlist list;
	
	MainlistDialogClickListener(mainlist l)
	{
		list = l;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
