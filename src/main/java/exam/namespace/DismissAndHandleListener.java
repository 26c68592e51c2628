/*
 * Click handler that closes the held games_danxuan activity's dialog and then calls its
 * restartGame, leaving the activity open.
 */
package exam.namespace;

import android.view.View;

class DismissAndHandleListener implements View.OnClickListener{
	final games_danxuan  activity;
	
	DismissAndHandleListener(games_danxuan  mainActivity){
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(View v) {
		 activity.dialog.dismiss();
		 activity.restartGame();
	}
}
