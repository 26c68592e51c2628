/*
 * Dialog button handler that prints a console line and calls restartGame on the held games_danxuan
 * activity; unlike the view listeners, it does not close the dialog itself.
 */
package exam.namespace;

import android.content.DialogInterface;

class RestartDialogListener implements DialogInterface.OnClickListener{
	
	final games_danxuan  activity;
	
	RestartDialogListener(games_danxuan  mainActivity){
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		System.out.println("重新闯关");
		 activity.restartGame();
	}
}
