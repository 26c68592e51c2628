/*
 * Dispatches TreeViewActivity_sc messages by what. Code 0 shows the tree for msg.obj's text and
 * hides the loading view, code 6 builds the tree string, and any other code is ignored.
 */
package ms.TreeView;

import android.os.Handler;
import android.os.Message;

class TreeViewMessageHandler extends Handler {
	final TreeViewActivity_sc activity;

	TreeViewMessageHandler(TreeViewActivity_sc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// For what 0, msg.obj must be non-null, since toString is called on it.
			activity.showTreeForLanmu(msg.obj.toString());
			activity.hideLoading();
			break;
		case 6:
			// sent by DbLoadTask once the database has been read
			activity.buildTreeString();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
