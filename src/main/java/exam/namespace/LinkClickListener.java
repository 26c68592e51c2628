package exam.namespace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.AppLogger;

/**
 * Opens the selected item's link in a browser when its type is 链接.
 */
class LinkClickListener implements View.OnClickListener
{
	final mainlist.MainlistItemInfo itemInfo;
	
	LinkClickListener(mainlist.MainlistItemInfo i)
	{
		itemInfo = i;
	}
	@Override
	public void onClick(View v)
	{
		// 链接类or文本类
		AppLogger.log(1, getClass().getMethods()[0].getName(), "点击" + itemInfo.activity.selectedIndex);
		// With no type table loaded, a click does nothing beyond the log line.
		if (itemInfo.activity.itemTypes != null)
		{
			// selectedIndex must be valid for both itemTypes and itemLinks, or the lookup throws.
			if (itemInfo.activity.itemTypes[itemInfo.activity.selectedIndex]
					.equals("链接"))
			{
				Uri uri = Uri
						.parse(itemInfo.activity.itemLinks[itemInfo.activity.selectedIndex]);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				itemInfo.activity.startActivity(intent);
				AppLogger.log(1, getClass().getMethods()[0].getName(), "打开链接"
						+ itemInfo.activity.itemLinks[itemInfo.activity.selectedIndex]);
			}
			else
			{
				AppLogger.log(1, getClass().getMethods()[0].getName(),
						itemInfo.activity.itemTypes
						[itemInfo.activity.selectedIndex]);
			}
		}
	}
}
