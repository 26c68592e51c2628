/*
 * Adapts a flat list of TreeNode objects to a list view, one row per node. Each row is inflated
 * from one of four layouts chosen by purchaseState and nightMode, and its icon, title and info
 * views are cached in a ViewHolder stored as the view's tag. Indentation comes from the icon's
 * left padding, level times 25. The icon is visible only for nodes with children.
 */
package ms.TreeView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import common.AppConfig;
import common.AppLogger;

import gajczs.kaoshi.namespace.R;

import java.util.List;

public class TreeAdapter extends BaseAdapter {
	Context context;
	/**
	 * Elements must be TreeNode, since getView casts each one; the raw List means nothing checks
	 * this at compile time.
	 */
	List items;
	LayoutInflater mInflater;

	public TreeAdapter(Context content, List items) {
		this.context = content;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// A row's id is simply its position.
		return position;
	}

	/**
	 * A field rather than a local, so it holds the holder of whichever row getView handled last.
	 */
	ViewHolder holder;
	/**
	 * 绘制每项List
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		AppLogger.log(0, "", "getView:" +AppConfig.purchaseState);
		// The layout is chosen only when a row is first inflated; a recycled convertView keeps its
		// layout, so a change to purchaseState or nightMode affects only new rows.
		if (convertView == null) {
			View xmView = null;
			if (mInflater == null)
				mInflater = LayoutInflater.from(context);
			holder = new ViewHolder();
			if (AppConfig.purchaseState == 1) {
				if (AppConfig.nightMode) {
					xmView = mInflater.inflate(R.layout.tree_luntan_night, null);
				} else {
					xmView = mInflater.inflate(R.layout.tree_luntan, null);
				}
			} else {
				if (AppConfig.nightMode) {
					xmView = mInflater.inflate(R.layout.tree_test_night, null);
				} else {
					xmView = mInflater.inflate(R.layout.tree_test, null);
				}
			}
			holder.icon = (ImageView) xmView.findViewById(R.id.tree_view_item_icon);
			
			holder.title = (TextView) xmView.findViewById(R.id.tree_view_item_title);
			// Both colours are set once at inflation and replace whatever the layout sets, in day
			// and night layouts alike.
			holder.title.setTextColor(Color.parseColor("#669999"));
			holder.info = (TextView) xmView.findViewById(R.id.tree_view_item_info);
			holder.info.setTextColor(Color.parseColor("#777777"));

			xmView.setTag(holder);
			convertView = xmView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Icon image and visibility are set on every path, because a recycled row still carries
		// the previous node's icon state.
		if (((TreeNode) items.get(position)).isHasChild() == true) {
			if (((TreeNode) items.get(position)).isFold() == false) {
				holder.icon.setImageResource(R.drawable.outline_list_expand);

			}

			else if (((TreeNode) items.get(position)).isFold() == true) {
				holder.icon.setImageResource(R.drawable.outline_list_collapse);

			}
			
			holder.icon.setVisibility(View.VISIBLE);

		} else {
			// INVISIBLE rather than GONE, so the icon still takes its space in the row layout.
			holder.icon.setImageResource(R.drawable.outline_list_collapse);
			holder.icon.setVisibility(View.INVISIBLE);
		}
		// Example: a level-2 node gets 2 * 25 = 50 pixels of left padding, and a level-0 node gets
		// none.
		holder.icon.setPadding(((TreeNode) items.get(position)).getLevel() * 25,
				0, 0, 0);
		
		holder.title.setText(((TreeNode) items.get(position)).getTitle());
		holder.info.setText(((TreeNode) items.get(position)).getInfo());
		return convertView;

	}

	class ViewHolder {
		ImageView icon;
		TextView title, info;
	}

}
