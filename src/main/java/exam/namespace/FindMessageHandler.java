/*
 * Applies search results to the find activity: what 0 passes obj text to parseResults, and what 1
 * shows obj as a toast. Both codes re-enable findButton and stop the progress indicator; other
 * codes only reach super.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppLogger;

class FindMessageHandler extends Handler
{
	final find activity;

	FindMessageHandler(find findActivity)
	{

		this.activity = findActivity;

	}

	@Override
	public void handleMessage(Message message)
	{

		switch (message.what)
		{
			case 0:
				this.activity.parseResults(message.obj.toString());
				this.activity.bt_find.setEnabled(true);
				this.activity.setProgressBarIndeterminateVisibility(false);
				break;
			case 1:
				AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT, this.activity);
				this.activity.bt_find.setEnabled(true);
				this.activity.setProgressBarIndeterminateVisibility(false);
				break;

		}
		super.handleMessage(message);
	}
}
