/*
 * Opens a tree item for TreeViewActivity_ct. Only viewId 1 acts: lanmuId takes the node's id
 * first, so it is set when onClick gets the node's info.
 */
package ms.TreeView;

/**
 * 树形目录菜单节点点击项处理
 * 
 */
class CtNodeClickListener implements TreeView.OnNodeClickListener {

	final TreeViewActivity_ct activity_ct;

	/**
	 * @param activity_ct
	 */
	CtNodeClickListener(TreeViewActivity_ct activity_ct) {
		this.activity_ct = activity_ct;
	}

	@Override
	public void onItemClick(int position, TreeAdapter adapter, int viewId,
			int selectedID) {
		TreeNode temp = (TreeNode) adapter.getItem(position);

		// 判断是不是点击的节点
		switch (viewId) {
		case 1:
			activity_ct.lanmuId = temp.getId();
			activity_ct.onClick(temp.getInfo());
			break;
		}
	}
}
