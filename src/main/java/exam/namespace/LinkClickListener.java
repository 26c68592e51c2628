/*
 * Click handler for the mainlist screen's current advertisement. It reads the ad's category and
 * target at currentAdIndex. A "链接" category opens the target as a URI with ACTION_VIEW. Any other
 * category is only logged.
 */
package exam.namespace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.AppLogger;

class LinkClickListener implements View.OnClickListener
{
	final mainlist itemInfo;
	
	LinkClickListener(mainlist i)
	{
		itemInfo = i;
	}
	@Override
	public void onClick(View v)
	{
		// 链接类or文本类
		AppLogger.log(1, getClass().getMethods()[0].getName(), "点击" + itemInfo.currentAdIndex);
		// With no category array loaded, the click does nothing.
		if (itemInfo.adCategories != null)
		{
			// currentAdIndex must be valid for both adCategories and adTargets, or the lookup throws.
			if (itemInfo.adCategories[itemInfo.currentAdIndex]
					.equals("链接"))
			{
				// The target string is parsed as-is, so any URI the system can resolve for
				// ACTION_VIEW is opened.
				Uri uri = Uri
						.parse(itemInfo.adTargets[itemInfo.currentAdIndex]);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				itemInfo.startActivity(intent);
				AppLogger.log(1, getClass().getMethods()[0].getName(), "打开链接"
						+ itemInfo.adTargets[itemInfo.currentAdIndex]);
			}
			else
			{
				AppLogger.log(1, getClass().getMethods()[0].getName(),
						itemInfo.adCategories
						[itemInfo.currentAdIndex]);
			}
		}
	}
}
