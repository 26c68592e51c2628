/*
 * Handler for runtest progress. what 0 shows the final result, enables the run button again and
 * closes the progress display. what 1 shows an interim status.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

class RuntestHandler extends Handler
{
	final runtest runtestActivity;
	
	RuntestHandler(runtest act)
	{
		runtestActivity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				runtestActivity.textView_runtest_jg.setText(msg.obj.toString());
				runtestActivity.button_runtest.setEnabled(true);
				runtestActivity.dismissProgress();
				break;
			case 1:
				String result = msg.obj.toString();
				// Interim text gets a trailing ellipsis so it reads as still running, and the
				// button stays disabled.
				result += "．．．．．．";
				runtestActivity.textView_runtest_jg.setText(result);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
