/*
 * On a node click with button_Click equal to 1, stores the node's id in the activity's lanmuId,
 * then calls onClick with the node's info. Other clicks do nothing.
 */
package ms.TreeView;

class TreeItemClickListener implements TreeView.OnNodeClickListener {

	final TreeViewActivity_sc activity;

	TreeItemClickListener(TreeViewActivity_sc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int parentPosition, TreeAdapter parent,  
			int button_Click, int isLastLevel) 
	{
			TreeNode treeItem=(TreeNode)parent.getItem(parentPosition);
			if (button_Click ==1) {
				// lanmuId is set before onClick, so that call sees the clicked node's id.
				activity.lanmuId = treeItem.getId();
				activity.onClick(treeItem.getInfo());
			}
		
	}
	}
