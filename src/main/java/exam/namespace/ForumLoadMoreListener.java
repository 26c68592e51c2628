/*
 * When the list asks for more rows, starts loading the next page. It sets owner.loadCursor to 1
 * first, so overlapping loads and item clicks are ignored until the load ends.
 */
package exam.namespace;

import com.example.uitest.CustomListView;

import common.AppLogger;

class ForumLoadMoreListener implements CustomListView.OnLoadMoreListener{

    final luntan_list owner;

	ForumLoadMoreListener(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
	public void onLoadMore() {
		if (owner.loadCursor == 0) {
  		   owner.loadCursor = 1;
  		   String methodName=this.getClass().getMethods()[0].getName();
  		   AppLogger.log(1, methodName, "刷新 加载更多");
  		   owner.loadPageAsync(1);
  	    }
	}

}
