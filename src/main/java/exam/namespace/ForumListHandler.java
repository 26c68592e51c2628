/*
 * Handles the load-finished messages from ForumDataLoadThread on the looper it was created on.
 * Message 10 refreshes the adapter and ends load-more, and message 11 refreshes it and ends pull
 * refresh.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

import common.AppConfig;

class ForumListHandler extends Handler{
    final luntan_list owner;

	ForumListHandler(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 10:
    		AppConfig.errorDetail = "luntan_list2.java,handler(3)";
	  		// The adapter may still be null when a message arrives, so the refresh is skipped
	  		// then, but the list view is still told the load ended.
	  		if (owner.adapter != null) {
	  		   owner.adapter.notifyDataSetChanged();
	  		}
	  		owner.listView.onLoadMoreComplete();
    		AppConfig.errorDetail = "luntan_list2.java,handler(4)";
    		break;
    	case 11:
    		AppConfig.errorDetail = "luntan_list2.java,handler(1)";
	  		if (owner.adapter != null) {
	  		   owner.adapter.notifyDataSetChanged();
	  		}
	  		owner.listView.onRefreshComplete();
    		AppConfig.errorDetail = "luntan_list2.java,handler(2)";
    		break;
    	}
    	super.handleMessage(msg);
    }
}
