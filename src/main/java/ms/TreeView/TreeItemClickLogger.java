/*
 * A click listener that only logs. It looks up the node by position in the view's own nodes list,
 * not through the adapter, and logs its title; viewId and selectedID are ignored.
 */
package ms.TreeView;

import common.AppLogger;

/**
 * 记录所点击项的日志
 * 
 */
class TreeItemClickLogger implements TreeView.OnNodeClickListener {

	final TreeView treeView;

	/**
	 * @param treeView
	 */
	TreeItemClickLogger(TreeView treeView) {
		this.treeView = treeView;
	}

	@Override
	public void onItemClick(int position, TreeAdapter adapter, int viewId,
			int selectedID) {
		TreeNode temp = (TreeNode) treeView.nodes.get(position);
		AppLogger.log(
				1,
				this.getClass().getMethods()[0].getName(),
				"点中" + temp.getTitle() + " is clicked");

	}
}
