/*
 * Item click handler for the news list. It reads the clicked row's map for its key, title, summary
 * and content, and starts the newshow screen with all four values as intent extras.
 */
package exam.namespace;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class NewsItemClickListener implements AdapterView.OnItemClickListener
{
	final news newsActivity;
	
	NewsItemClickListener(news act)
	{
		newsActivity = act;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Each list item must be a HashMap of String to String; the unchecked cast fails at
		// runtime for any other type.
		HashMap<String, String> map = (HashMap<String, String>) newsActivity.listView.getItemAtPosition(position);
		// 获取点击的项的标题和正文
		String itemkey = (String) map.get("ItemKey");
		String itemTitle = (String) map.get("ItemTitle");
		String itemText = (String) map.get("ItemText");
		String itemNeirong = (String) map.get("ItemNeirong");
		// 打开详情页
		if (!itemTitle.equals("暂无资讯"))
		{
			Intent intent = new Intent(newsActivity, newshow.class);
			intent.putExtra("ItemTitle", itemTitle);
			intent.putExtra("ItemKey", itemkey);
			intent.putExtra("ItemText", itemText);
			intent.putExtra("ItemNeirong", itemNeirong);
			newsActivity.startActivity(intent);
		}
	}
}
