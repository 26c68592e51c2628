/*
 * Fetches the forum directory on a worker thread by posting account and device fields as a form,
 * then reports through luntanHandler so the tree is built on the handler's thread. A response with
 * ■ after its first character counts as success and is sent as what 0. Anything else becomes what
 * 2 with a network-error text.
 */
package ms.TreeView;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

/**
 * 树形目录异步加载导入目录
 */
class LuntanDirectoryTask implements Runnable {

	final TreeViewActivity_luntan treeViewActivity_luntan;
	/**
	 * @param treeViewActivity_luntan
	 */
	LuntanDirectoryTask(TreeViewActivity_luntan treeViewActivity_luntan) {
		this.treeViewActivity_luntan = treeViewActivity_luntan;
	}

	@Override
	public void run() {
		// A base ending in /x/android/kaoshi/ becomes /x/, and then /x/luntan/android/mulu.aspx. A
		// base without that segment only gets the suffix appended.
		String path = AppConfig.serverBaseUrl
				.replace("/android/kaoshi/", "/");
		path += "luntan/android/mulu.aspx";
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"path:" + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lanmu_id",
				AppConfig.columnId));
		params.add(new BasicNameValuePair("users",
				AppConfig.deviceNumber));
		params.add(new BasicNameValuePair("usersid",
				AppConfig.newUserId));
		// The login name comes from AppConfig.forumUser, the same value buildTree shows as the user
		// name.
		params.add(new BasicNameValuePair("luntan_name",
				AppConfig.forumUser));
		params.add(new BasicNameValuePair("luntan_pass",
				AppConfig.forumPassword));
		params.add(new BasicNameValuePair("sys", "android"));
		String html = HttpHelper.postFormWithProxy(path,
				params);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "html:" + html);

		Message msg = new Message();
		if (html.indexOf("■") > 0) {
			AppLogger
					.log(1, this.getClass().getMethods()[0].getName(), "读取目录列表成功");
			msg.obj = html;
			msg.what = 0;
		} else {
			AppLogger
					.log(1, this.getClass().getMethods()[0].getName(), "读取目录列表失败");
			msg.obj = "读取目录列表失败，请检查网络。";
			msg.what = 2;
		}
		treeViewActivity_luntan.luntanHandler.sendMessage(msg);
	}
}
