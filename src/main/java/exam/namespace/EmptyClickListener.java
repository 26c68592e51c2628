/*
 * Click listener for a zt_danxuan whose onClick takes no action at all.
 */
package exam.namespace;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final zt_danxuan activity;
	EmptyClickListener(zt_danxuan activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		//不做任何响应
	};
};
