package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Updates the post screen from the load and reply tasks' messages on the UI thread. Reply results
 * re-enable the reply and exit buttons and show the server text, and a success also broadcasts a
 * reload and closes the screen. Load results collapse the progress bar, then fill the list or show
 * the error.
 */
class TieziShowHandler extends Handler {
	final luntan_tiezi_show activity;
	
	TieziShowHandler(luntan_tiezi_show activity) {
	   this.activity = activity;
	}

	/**
	 * Cases 0 and 1 answer a reply post. Case 3 carries the loaded post text, case 4 the
	 * message of a failed load.
	 */
	public void handleMessage (Message msg) {
		switch (msg.what) {
		case 0:
			activity.replyButton.setEnabled(true);
			activity.exitButton.setEnabled(true);
			common.AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			activity.broadcastReload();
			activity.finish();
			break;
		case 1:
			activity.replyButton.setEnabled(true);
			activity.exitButton.setEnabled(true);
			common.AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			break;
		case 3:
			// 隐藏进度条
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.progressBar.getLayoutParams().height = 0;
			activity.progressBar.getLayoutParams().width = 0;
			// 显示帖子内容
			
			activity.populateList(msg.obj.toString());
			
			break;
		case 4:
			// 隐藏进度条
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.progressBar.getLayoutParams().height = 0;
			activity.progressBar.getLayoutParams().width = 0;
			common.AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			break;
		}
		// Codes other than 0, 1, 3 and 4 pass straight to the base handler.
		super.handleMessage(msg);
	}

}
