/*
 * Click handler whose only action is to dismiss the dialog field of the games_danxuan activity
 * given to its constructor.
 */
package exam.namespace;

import android.view.View;

class DismissListener implements View.OnClickListener{
	final games_danxuan  activity;
	
	DismissListener(games_danxuan  mainActivity){
		this.activity = mainActivity;
	}
	
	@Override
	public void onClick(View v) {
		 activity.dialog.dismiss();
	}
}
