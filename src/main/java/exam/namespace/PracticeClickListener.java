/*
 * Holds the activity but ignores every click, because onClick has an empty body.
 */
package exam.namespace;

import android.view.View;

class PracticeClickListener implements View.OnClickListener {
	final zt_wxtk activity;
	PracticeClickListener(zt_wxtk activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
	}
}
