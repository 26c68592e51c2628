/*
 * On pull refresh, marks owner.loadCursor busy and calls owner.loadData(0). Nothing happens when
 * another load already holds the cursor.
 */
package exam.namespace;

import com.example.uitest.CustomListView;

import common.AppLogger;

class ForumPullRefreshListener implements CustomListView.OnRefreshListener{

    final luntan_list owner;

	ForumPullRefreshListener(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
	public void onPullRefresh() {
		if (owner.loadCursor == 0) {
  		   owner.loadCursor = 1;
  		   String methodName=this.getClass().getMethods()[0].getName();
  		   AppLogger.log(1, methodName, "刷新 下拉刷新");
  		   owner.loadData(0);
  	    }
	}

}
