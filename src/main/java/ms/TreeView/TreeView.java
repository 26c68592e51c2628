/*
 * ListView that shows a node list through a TreeAdapter built in setData, and turns row clicks
 * into OnNodeClickListener calls that carry the position, the adapter, viewId 1 and a leaf flag.
 */
package ms.TreeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形目录列表：按 TreeBuilder 排好的顺序显示节点，点击节点时通知监听器
 */
public class TreeView extends ListView {

	List nodes = new ArrayList();
	private TreeAdapter adapter;
	private OnNodeClickListener listener;

	public interface OnNodeClickListener {
		/** viewId is 1 for a click on the node; isLastLevel is 1 for a node without children. */
		void onItemClick(int position, TreeAdapter adapter, int viewId, int isLastLevel);
	}

	public TreeView(Context context) {
		super(context);
	}

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(Context context, List nodes, int type) {
		this.nodes = nodes;
		adapter = new TreeAdapter(context, nodes);
		setAdapter(adapter);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				if (listener != null) {
					// The field and the listener are both read at click time, so
					// setOnNodeClickListener may come before or after setData; index indexes nodes
					// directly, which assumes no header rows.
					TreeNode node = (TreeNode) TreeView.this.nodes.get(index);
					listener.onItemClick(index, adapter, 1, node.isHasChild() ? 0 : 1);
				}
			}
		});
	}

	public void setOnNodeClickListener(OnNodeClickListener listener) {
		this.listener = listener;
	}
}
