/*
 * Click handler that closes the dialog of the games_danxuan activity it holds and then finishes
 * that activity.
 */
package exam.namespace;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener{
	final games_danxuan  activity;
	
	
	DismissAndFinishListener(games_danxuan  mainActivity){
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(View v) {
		 activity.dialog.dismiss();
		 activity.finish();
	}
}
