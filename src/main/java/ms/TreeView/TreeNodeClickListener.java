/*
 * Opens a tree item for TreeViewActivity. Only viewId 1 acts: lanmuId takes the node's id before
 * onClick receives the node's info, so the id is in place when onClick runs.
 */
package ms.TreeView;

/**
 * 树形目录菜单节点点击项处理
 * 
 */
class TreeNodeClickListener implements TreeView.OnNodeClickListener {

	final TreeViewActivity treeViewActivity;
	/**
	 * @param treeViewActivity
	 */
	TreeNodeClickListener(TreeViewActivity treeViewActivity) {
		this.treeViewActivity = treeViewActivity;
	}

	@Override
	public void onItemClick(int position, TreeAdapter adapter, int viewId,
			int selectedID) {
		TreeNode temp = (TreeNode) adapter.getItem(position);

		// 判断是不是点击的节点
		switch (viewId) {
		case 1:
			treeViewActivity.lanmuId = temp.getId();
			treeViewActivity.onClick(temp.getInfo());
			break;
		}
	}
}
