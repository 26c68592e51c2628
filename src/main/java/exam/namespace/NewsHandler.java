/*
 * Handler for FetchNewsTask results on the news screen. Both what 0 (list text) and what 1 (error
 * text) stop the progress indicator, pass msg.obj to displayList and close the progress dialog.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

import common.AppLogger;

class NewsHandler extends Handler
{
	final news newsActivity;
	
	NewsHandler(news act)
	{
		newsActivity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				AppLogger.log(1, getClass().getMethods()[0].getName(), "Handler：0");
				newsActivity.setProgressBarIndeterminateVisibility(false);
				newsActivity.displayList(msg.obj.toString());
				newsActivity.hideProgressDialog();
				break;
			// A failure takes the same path as a success, so displayList receives the error text
			// in place of list data.
			case 1:
				AppLogger.log(1, getClass().getMethods()[0].getName(), "Handler：1");
				newsActivity.setProgressBarIndeterminateVisibility(false);
				newsActivity.displayList(msg.obj.toString());
				newsActivity.hideProgressDialog();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
