/*
 * Reacts to two broadcasts for the forum list. color_change reapplies the theme.
 * reload_luntan_list empties postList, refreshes the adapter, resets pageNumber to 0 and calls
 * loadPageAsync(1), so the list is fetched again from its first page.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppLogger;

class ForumListColorChangeReceiver extends BroadcastReceiver {

    final luntan_list owner;

	ForumListColorChangeReceiver(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().toString().equals("color_change")) {
			String methodName=this.getClass().getMethods()[0].getName();
			AppLogger.log(1, methodName, "处理color_change广播");
			owner.applyTheme();
		} else if (intent.getAction().equals("reload_luntan_list")) {
			// 发帖、注册或回帖之后，从第一页重新读取列表
			luntan_list.postList.clear();
			owner.adapter.notifyDataSetChanged();
			luntan_list.pageNumber = 0;
			owner.loadPageAsync(1);
		}
	}

}
