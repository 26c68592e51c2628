/*
 * Shows the ranking result on the games_pm activity. What 0 renders the decrypted text in
 * contentView and what 1 shows a fixed retry message. Both set the same title and source lines.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

import gajczs.kaoshi.namespace.R;

class RankMessageHandler extends Handler
{

	final games_pm activity;

	RankMessageHandler(games_pm rankactivity)
	{
		super();
		activity = rankactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 0:
			try
			{
				activity.setProgressBarIndeterminateVisibility(false);
				System.out.println("更新前台积分显示：开始");
				String s = message.obj.toString();
				// Existing newlines are stripped first so that only the marker character becomes a
				// line break. Input A, newline, B, marker, C shows "AB" on one line and "C" on the
				// next.
				s = s.replace("\n", "");
				String s1 = activity.getString(R.string.app_name);
				s = s.replace("\u25A1", "\n");
				activity.newsTitleView.setText(s1);
				activity.sourceView.setText("'答题闯关'高手排名(前10名)");
				activity.contentView.setText(s);

			}
			catch (Exception e)
			{
				// Any failure while formatting or setting text is only passed to ErrorReporter
				// with this prefix. The spinner was already hidden on the first line of the try.
				common.ErrorReporter.reportError("BroadcastReceiver,"
						+ e.getMessage());
			}
			break;

		case 1:
		{
			String s2 = activity.getString(R.string.app_name);
			activity.newsTitleView.setText(s2);
			activity.sourceView.setText("'答题闯关'高手排名(前10名)");
			String ts = "读取数据失败...请稍候再试...";
			ts = ts.replace("|", "\n");
			activity.contentView.setText(ts);
			activity.setProgressBarIndeterminateVisibility(false);
		}

		}

		super.handleMessage(message);
	}
}
