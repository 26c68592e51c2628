/*
 * Opens the tapped post's detail through owner.openPostDetail, using the row's link and title.
 * Taps are ignored and only logged while owner.loadCursor is not 0, that is, while a load is
 * running.
 */
package exam.namespace;

import android.view.View;
import android.widget.AdapterView;

import com.example.uitest.ListItem;

import common.AppConfig;
import common.AppLogger;

class ForumItemClickListener implements AdapterView.OnItemClickListener{

    final luntan_list owner;

	ForumItemClickListener(luntan_list luntan_list) {
		owner = luntan_list;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
            int position, long id) {
		AppConfig.errorDetail = "luntan_list2.java,onItemClick(1)";
		if (owner.loadCursor == 0) {
			String methodName=this.getClass().getMethods()[0].getName();
	        AppLogger.log(1, methodName, "click position:" + position);
	        // The position is offset by one, so position 1 maps to postList index 0.
	        ListItem ai = (ListItem) luntan_list.postList.get(position - 1);
	        AppLogger.log(1, methodName, "ai.getTitle()" + ai.getTitle());
	        AppLogger.log(1, methodName, "ai.getLink()" + ai.getLink());
	        AppLogger.log(1, methodName, "ai.getSummary()" + ai.getSummary());
	        owner.openPostDetail(ai.getLink(), ai.getTitle());
        } else {
        	String methodName=this.getClass().getMethods()[0].getName();
        	AppLogger.log(1, methodName, "正在加载 点击无效" + position);
        }
		AppConfig.errorDetail = "luntan_list2.java,onItemClick(0)";
	}

}
