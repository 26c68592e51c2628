/*
 * Dialog button handler that cancels the held games_danxuan activity's dialog, prints a console
 * line and then finishes the activity; both callback arguments are ignored.
 */
package exam.namespace;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener{
	final games_danxuan  activity;
	
	ExitDialogListener(games_danxuan  mainActivity){
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		 activity.dialog.cancel();
		System.out.println("退出单选");
		 activity.finish();
	}
}
