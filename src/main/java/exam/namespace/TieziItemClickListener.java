/*
 * Reads the tapped row's map from the post list and takes its ItemTitle. The placeholder title
 * used when there are no entries is checked for and left without action.
 */
package exam.namespace;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/*** 帖子浏览事件 */
class TieziItemClickListener implements AdapterView.OnItemClickListener {
	final luntan_tiezi_show activity;
	
	TieziItemClickListener(luntan_tiezi_show activity) {
	  this.activity = activity;
	}
  
	@Override	 
	public void onItemClick(AdapterView<?>adp,View v,int position,long value) {
		 // 获取所点条目的标题
		  HashMap<String,Object> item=(HashMap<String,Object>)activity.listView.getItemAtPosition(position);
		  
		  String cTieziZishu = (String)item.get("ItemTitle");
		  
		  if (cTieziZishu.equals("暂无资讯")) {
			  // 没有条目时不做处理
		  }
	}

}
