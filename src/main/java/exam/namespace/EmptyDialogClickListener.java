/*
 * A dialog click listener that ignores every click; it stores the activity but never reads it.
 */
package exam.namespace;

import android.content.DialogInterface;

/**
 * 空对话框监听器
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final games_danxuan activity;

	EmptyDialogClickListener(games_danxuan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 空对话框监听器
	}
}
