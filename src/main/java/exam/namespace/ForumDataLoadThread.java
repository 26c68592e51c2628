/*
 * Loads forum posts off the UI thread for the luntan_list screen. Mode 0 only clears
 * owner.loadCursor and sends message 11 so the handler ends a pull refresh. Mode 1 advances the
 * shared page number, fetches that page, parses it into ListItem rows, queues them onto postList
 * on the UI thread and sends message 10. Setting loadCursor back to 0 lets the listeners start
 * another load.
 */
package exam.namespace;

import android.graphics.BitmapFactory;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.List;

import com.example.uitest.ListItem;

import common.AppConfig;
import common.AppLogger;

class ForumDataLoadThread extends Thread{
    final luntan_list owner;
    private final int mode;

	ForumDataLoadThread(luntan_list luntan_list, int mode) {
		owner = luntan_list;
		this.mode = mode;
	}

	@Override
    public void run() {
        AppConfig.errorDetail = "luntan_list2.java,Thread_loadData(1)";
	    if(mode == 0) {
	    	owner.loadCursor = 0;
	    	owner.handler.sendEmptyMessage(11);
	    } else if(mode == 1) {
	    	// Incremented before the fetch, so after a reset to 0 this mode raises it to 1.
	    	luntan_list.pageNumber++;
	    	String luntan_Data = owner.fetchPostListPage();
		    // Rows are split on ■ and fields on □. A row is kept only with at least four fields
		    // and field 1 not equal to 暂无帖子; for example a□b□c□d gives link a, title c and summary
		    // "b , d".
		    String[] luntan =luntan_Data.split("■");
		    // The rows are added to the list on the UI thread, where the list view reads it.
		    final List<ListItem> items = new ArrayList<ListItem>();
    	    for(int i=0;i<luntan.length;i++){
    	    	String[] t=luntan[i].toString().split("□");
    	    	if(t.length>3 && t[1].toString().equals("暂无帖子") == false ) {
    	    		ListItem item = new ListItem();
       	            item.setImage(BitmapFactory.decodeResource(owner.getResources(), R.drawable.ic_launcher));
        	        item.setTitle(t[2].toString());
        	        item.setLink(t[0].toString());
        	        item.setSummary(t[1].toString()+" , "+ t[3].toString());
        	        items.add(item);
    	    	} 
          	}
    	    AppConfig.errorDetail = "luntan_list2.java,Thread_loadData(2)";
    	    String methodName=this.getClass().getMethods()[0].getName();
    	    AppLogger.log(1, methodName, "论坛 i ："+luntan.length);
    	    AppConfig.errorDetail = "luntan_list2.java,Thread_loadData(3)";
    	    // Cleared before the rows are queued, so clicks and new loads are accepted again from
    	    // this point.
    	    owner.loadCursor = 0;
    	    owner.runOnUiThread(new Runnable() {
    	    	public void run() {
    	    		luntan_list.postList.addAll(items);
    	    	}
    	    });
    	    owner.handler.sendEmptyMessage(10);
	    }
	    AppConfig.errorDetail = "luntan_list2.java,Thread_loadData(0)";
    }
}
