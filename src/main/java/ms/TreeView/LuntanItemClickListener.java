/*
 * Handles taps on forum tree nodes, and only when isLastLevel is nonzero. A node with id "0"
 * switches the main tab host to the tab tagged 首页. Any other node stores its id as channelId and
 * its title as partnerId in AppConfig, then selects the forum list tab.
 */
package ms.TreeView;

import common.AppConfig;
import common.AppLogger;
import exam.namespace.MainActivity;

class LuntanItemClickListener implements TreeView.OnNodeClickListener {

	final TreeViewActivity_luntan activity;

	LuntanItemClickListener(TreeViewActivity_luntan activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int parentPosition, TreeAdapter parent, 
	int button_Click, int isLastLevel) {
		TreeNode treeItem = (TreeNode) parent.getItem(parentPosition);
		AppLogger.log(1, getClass().getMethods()[0]
						.getName(),
						"isLastLevel:" + isLastLevel + " Button_Click:"
								+ button_Click);
		if (isLastLevel != 0) {
			if (treeItem.getId().equals("0")) {
				MainActivity.tabHost.setCurrentTabByTag("首页");
			} else {
				// Both values are stored before selectTab runs, so they are in place when the tab
				// switch happens.
				AppConfig.channelId = treeItem.getId();
				AppConfig.partnerId = treeItem.getTitle();
				MainActivity.selectTab("交流论坛列表2");
			}
		}
	}
}
