/*
 * Turns worker-thread messages into UI updates on the help activity, and every case first hides
 * the title-bar spinner. What 1 fills the list from the response text and what 2 shows the error
 * toast. What 0 shows a toast and then reloads.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HelpMessageHandler extends Handler
{

	final help helpActivity;

	HelpMessageHandler(help helpactivity)
	{
		super();
		helpActivity =helpactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		// Case 0 starts a fresh load through loadHelpList after the toast, while cases 1 and 2 end
		// by hiding the loading view.
		case 0:
			helpActivity.setProgressBarIndeterminateVisibility(false);
			common.AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT,
					helpActivity);
			helpActivity.loadHelpList();
			break;

		case 1:
			helpActivity.setProgressBarIndeterminateVisibility(false);
			helpActivity.populateList(message.obj.toString());
			helpActivity.hideLoading();
			break;

		case 2:
			helpActivity.setProgressBarIndeterminateVisibility(false);
			common.AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT,
					helpActivity);
			helpActivity.hideLoading();
			break;

		}
		super.handleMessage(message);
	}
}
