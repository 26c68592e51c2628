/*
 * Robolectric end-to-end tests of the forum screens. Each test opens the forum from the home grid
 * and picks a board in the tree by title. It then drives registration, login, posting, replying or
 * paging, and waits on toasts, the static luntan_list.postList and list adapters. The static
 * boards field, set by board, lets a test read the board tree after it has left it.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.uitest.ListItem;

import common.AppConfig;
import gajczs.kaoshi.namespace.R;
import ms.TreeView.TreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	static boolean toast(final String text) throws Exception {
		// Waits for a toast that contains text, so a longer message still matches, and returns
		// AppHost.await's result for assertTrue.
		return AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
	}

	static void type(Activity screen, int field, String text) {
		((TextView) screen.findViewById(field)).setText(text);
		AppHost.focus(screen, field);
	}

	/**
	 * Set by board and read by the wrong-password test to check the tree after logging in.
	 */
	static Activity boards;

	/** Opens the forum from the home grid and a board from the tree; returns the board's thread list. */
	static Activity board(String name) throws Exception {
		Activity home = HomeTest.home();
		boards = GamesTest.fromGrid(home, R.id.GridView_fzgn, "交流论坛", "交流论坛");
		final ListView tree = (ListView) boards.findViewById(R.id.tree_view);
		// Waits for more than one tree row, so the boards have loaded before titles are scanned.
		AppHost.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 1);
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			if (((TreeNode) tree.getAdapter().getItem(i)).getTitle().equals(name)) {
				// Every row whose title equals name is clicked, with the row index as both
				// position and id.
				tree.performItemClick(null, i, i);
			}
		}
		// Opening a board switches MainActivity's tab host to the list tab, which openTab then
		// returns.
		assertEquals("交流论坛列表2", MainActivity.tabHost.getCurrentTabTag());
		return AppHost.openTab("交流论坛列表2");
	}

	static void register(Activity list, String user, String pass, String confirm) throws Exception {
		// The post button leads to the login screen, whose register button leads to registration.
		list.findViewById(R.id.button_fabiao).performClick();
		Activity login = GamesTest.next(list);
		login.findViewById(R.id.reg_button).performClick();
		Activity reg = GamesTest.next(login);
		type(reg, R.id.editText_reg_username, user);
		type(reg, R.id.editText_reg_pass1, pass);
		type(reg, R.id.editText_reg_pass2, confirm);
		reg.findViewById(R.id.regBtn).performClick();
	}

	@Test
	public void registerPostReadAndReply() throws Exception {
		Activity list = board("备考经验");
		register(list, "zhang", "secret1", "secret1");
		assertTrue(toast("注册成功"));
		// Registering also logs in, which sets forumLoginState to 1.
		assertEquals(1, AppConfig.forumLoginState);
		// back in view after the login and registration screens
		new android.app.Instrumentation().callActivityOnResume(list);
		list.findViewById(R.id.button_fabiao).performClick();
		Activity add = GamesTest.next(list);
		type(add, R.id.editText_add_biaoti, "第一章怎么复习");
		type(add, R.id.editText_add, "请大家分享经验");
		add.findViewById(R.id.regBtn).performClick();
		assertTrue(toast("发表成功"));
		ListView threads = (ListView) list.findViewById(R.id.mListView);
		// The adapter also counts the header and footer rows, so a count above 2 means a thread
		// row is shown.
		assertTrue(AppHost.await(() -> luntan_list.postList.size() == 1 && threads.getAdapter().getCount() > 2));
		assertEquals("第一章怎么复习", ((ListItem) luntan_list.postList.get(0)).getTitle());
		// Exactly one reload receiver stays registered after the extra resume.
		assertEquals(1, org.robolectric.Shadows.shadowOf(list.getApplication())
				.getReceiversForIntent(new android.content.Intent("reload_luntan_list")).size());
		// Position 1 is the first thread, just after the header row.
		threads.performItemClick(null, 1, 1);
		final Activity show = GamesTest.next(list);
		final ListView posts = (ListView) show.findViewById(R.id.ListView_news);
		assertTrue(AppHost.await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1));
		show.findViewById(R.id.huitie_button).performClick();
		type(show, R.id.editText_huitie, "先做章节练习");
		show.findViewById(R.id.huitie_button).performClick();
		assertTrue(toast("回帖成功"));
		assertTrue(show.isFinishing());
		// A reply adds no thread, so the list still holds one.
		assertTrue(AppHost.await(() -> luntan_list.postList.size() == 1));
		threads.performItemClick(null, 1, 1);
		final ListView again = (ListView) GamesTest.next(list).findViewById(R.id.ListView_news);
		// Reopened, the thread shows two posts, and the second holds the reply.
		assertTrue(AppHost.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2));
		assertTrue(((java.util.Map) again.getAdapter().getItem(1)).get("ItemNeirong").toString().contains("先做章节练习"));
	}

	@Test
	public void tooShortPostIsRefused() throws Exception {
		Activity list = board("题目讨论");
		register(list, "wang", "secret3", "secret3");
		assertTrue(toast("注册成功"));
		list.findViewById(R.id.button_fabiao).performClick();
		Activity add = GamesTest.next(list);
		type(add, R.id.editText_add_biaoti, "短");
		type(add, R.id.editText_add, "内容足够长了");
		add.findViewById(R.id.regBtn).performClick();
		// A one-character title fails the four-character minimum, and the add screen stays open.
		assertEquals("帖子标题不能小于4个字符！", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
	}

	@Test
	public void moreThreadsLoadPageByPage() throws Exception {
		String forum = support.StubServer.start() + "/luntan/android/";
		// Seeds the stub server directly over HTTP with a user and 12 threads on board 3.
		post(forum + "luntan_reg.aspx", "username=zhao&pass=p4");
		for (int i = 1; i <= 12; i++) {
			post(forum + "luntan_add.aspx", "username=zhao&pass=p4&luntan_id=3&biaoti=thread" + i + "&info=text" + i);
		}
		Activity list = board("题目讨论");
		final ListView threads = (ListView) list.findViewById(R.id.mListView);
		// Only 10 of the 12 arrive at first; the footer click fetches the next page.
		assertTrue(AppHost.await(() -> luntan_list.postList.size() == 10));
		footer(threads).performClick();
		assertTrue(AppHost.await(() -> luntan_list.postList.size() >= 12));
	}

	static android.view.View footer(ListView list) {
		android.widget.HeaderViewListAdapter adapter = (android.widget.HeaderViewListAdapter) list.getAdapter();
		// The footer is the adapter's last position, and HeaderViewListAdapter returns the footer
		// view itself, so clicking it fires the list's own footer listener.
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	static void post(String url, String body) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes("UTF-8"));
		// getInputStream sends the request, and reading the body waits until the server has
		// answered.
		c.getInputStream().readAllBytes();
	}

	@Test
	public void wrongPasswordIsRefusedAndALoginReloadsTheBoards() throws Exception {
		Activity list = board("备考经验");
		register(list, "li", "secret2", "secret2");
		assertTrue(toast("注册成功"));
		// Forces a logged-out state so the post button leads to the login screen again.
		AppConfig.forumLoginState = 0;
		list.findViewById(R.id.button_fabiao).performClick();
		Activity login = GamesTest.next(list);
		type(login, R.id.editText_login_username, "li");
		type(login, R.id.editText_login_pass, "wrong");
		login.findViewById(R.id.login_button).performClick();
		assertTrue(toast("登陆失败"));
		assertEquals(0, AppConfig.forumLoginState);
		type(login, R.id.editText_login_pass, "secret2");
		login.findViewById(R.id.login_button).performClick();
		final ListView tree = (ListView) boards.findViewById(R.id.tree_view);
		// After the right password, the first node of the saved board tree shows the login result
		// in its info.
		assertTrue(AppHost.await(() -> ((TreeNode) tree.getAdapter().getItem(0)).getInfo().contains("用户名:li,登陆成功")));
	}
}
