/*
 * Holds the helpers most screen tests start from and tests the home tab: level sync, catalogue
 * download into SQLite tables, banners, server failure, banner links, the update offer,
 * registration and purchase. home() starts the app and waits for the question bank sync to settle,
 * clickGrid taps a grid cell by its label, count runs a single-value SQL query on the app
 * database, and serverWith launches another StubServer over an edited copy of the data file.
 * AppConfig fields are static and shared across tests, and tests that swap servers restore the
 * kaoshi.server property in finally.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;

import common.AppConfig;
import common.QuestionDatabase;
import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Waits for questionState 5, for server stamp 1 to be present and equal to the saved one, and
	 * for databaseBusy to be 0; the null check keeps equals from throwing. The boolean from await
	 * is ignored, leaving failure to the caller's assertions.
	 */
	static Activity home() throws Exception {
		AppHost.start();
		final Activity home = AppHost.openTab("首页");
		AppHost.await(() -> AppConfig.questionState == 5 && AppConfig.serverStamps[1] != null
				&& AppConfig.serverStamps[1].equals(AppConfig.savedStamps[1]) && AppConfig.databaseBusy == 0);
		return home;
	}

	static void clickGrid(Activity home, int grid, String text) {
		// Cells are matched by the ItemText value of each HashMap row, not by position, so a
		// reordered grid still works; a missing label throws an AssertionError.
		GridView view = (GridView) home.findViewById(grid);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (((HashMap) view.getAdapter().getItem(i)).get("ItemText").equals(text)) {
				view.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no grid item " + text);
	}

	/**
	 * Reads the first column of the first row as an int; the query must return a row, as the
	 * result of moveToFirst is not checked. The app's own helper opens the same database file the
	 * screens write.
	 */
	static int count(Activity a, String sql) {
		SQLiteDatabase db = new QuestionDatabase.QuestionDbHelper(a, AppConfig.dbName).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** Starts another stand-in on the data file with each line edited (null drops it); returns its address. */
	static String serverWith(String name, java.util.function.UnaryOperator<String> edit) throws Exception {
		// The edited copy is written under target/ and the server logs to a file of the same base
		// name there.
		java.nio.file.Path data = java.nio.file.Paths.get("target/" + name + ".txt");
		java.util.List<String> lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/quizdata.txt"));
		// Editing and deleting are two passes because List.replaceAll cannot remove elements.
		lines.replaceAll(edit);
		lines.removeIf(java.util.Objects::isNull);
		java.nio.file.Files.write(data, lines);
		return support.StubServer.run(data.toString(), "target/" + name + ".log");
	}

	@Test
	public void levelSyncFillsLevelAndStatus() throws Exception {
		Activity home = home();
		// The synced level sets questionsPerPage to 10 and also appears in the home status text.
		assertEquals(10, AppConfig.questionsPerPage);
		assertTrue(((TextView) home.findViewById(R.id.textView_mainlist)).getText().toString().contains("您的等级:10"));
	}

	@Test
	public void catalogueLandsInTheTablesAndOpensPractice() throws Exception {
		Activity home = home();
		// The counts match the default data file: 3 lanmu rows, 7 xzt rows and 1 wxtk row; the
		// saved stamp at index 4 equals the server's once the catalogue step is done.
		assertEquals(3, count(home, "select count(*) from lanmu"));
		assertEquals(7, count(home, "select count(*) from xzt"));
		assertEquals(1, count(home, "select count(*) from wxtk"));
		assertEquals(AppConfig.serverStamps[4], AppConfig.savedStamps[4]);
		clickGrid(home, R.id.GridView_stlx, "章节练习");
		assertEquals("章节练习", MainActivity.tabHost.getCurrentTabTag());
	}

	@Test
	public void aBankWithoutAnalysisQuestionsBecomesReady() throws Exception {
		String server = support.StubServer.start();
		// Lines starting with "W\t" are dropped, which the wxtk count below shows leaves that
		// table empty; the sync must still reach state 5 and single-choice practice must still
		// open.
		System.setProperty("kaoshi.server", serverWith("quizdata-no-analysis", line -> line.startsWith("W\t") ? null : line));
		try {
			Activity home = home();
			assertEquals(5, AppConfig.questionState);
			assertEquals(0, count(home, "select count(*) from wxtk"));
			PracticeTest.practise("章节练习", "第一章 法律基础", "单选");
		} finally {
			System.setProperty("kaoshi.server", server);
		}
	}

	@Test
	public void threeBannersFromTheServerAreShown() throws Exception {
		String server = support.StubServer.start();
		// Drops the A lines that mention banner4 or banner5 so three banners remain; the title
		// must still reach 考试报名.
		System.setProperty("kaoshi.server", serverWith("quizdata-three-banners", line -> line.matches("A\t.*banner[45].*") ? null : line));
		try {
			Activity home = home();
			final TextView title = (TextView) home.findViewById(R.id.tv_title);
			assertTrue(AppHost.await(() -> title.getText().toString().equals("考试报名")));
		} finally {
			System.setProperty("kaoshi.server", server);
		}
	}

	@Test
	public void practiceWaitsWhileTheServerDoesNotAnswer() throws Exception {
		AppHost.start();
		String server = AppConfig.serverBaseUrl;
		// The base URL and all primary and backup URLs point at the same address, so no fallback
		// can reach the StubServer.
		AppConfig.serverBaseUrl = "http://127.0.0.1:9/android/kaoshi/";
		AppConfig.primaryUrl = AppConfig.backupUrl1 = AppConfig.backupUrl2 = AppConfig.backupUrl3 = AppConfig.backupUrl4 = AppConfig.serverBaseUrl;
		final Activity home = AppHost.openTab("首页");
		final TextView status = (TextView) home.findViewById(R.id.textView_mainlist);
		assertTrue(AppHost.await(() -> status.getText().toString().contains("服务器连接失败")));
		// With the connection failed the chapter tab does not open: the tab stays on 首页 and a
		// toast asks to check the network.
		clickGrid(home, R.id.GridView_stlx, "章节练习");
		assertEquals("首页", MainActivity.tabHost.getCurrentTabTag());
		assertEquals("连接服务器失败,请检查网络!", ShadowToast.getTextOfLatestToast());
		AppConfig.serverBaseUrl = server;
	}

	@Test
	public void bannerLinkPageOpensItsAddress() throws Exception {
		mainlist home = (mainlist) home();
		// Waits until the ad text has its ◆ separators and the targets exist; loadAds is called
		// again so the listener reads targets parsed from that text before the index is set.
		AppHost.await(() -> AppConfig.adListText.contains("◆") && home.adTargets != null);
		home.loadAds(AppConfig.adListText);
		home.currentAdIndex = 0;
		// The first banner opens its link as an ACTION_VIEW intent; for the second banner no
		// activity starts.
		new LinkClickListener(home).onClick(null);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://quizshop.example/news", open.getDataString());
		home.currentAdIndex = 1;
		new LinkClickListener(home).onClick(null);
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheDownload() throws Exception {
		AppHost.start();
		// An old versionName set before the home tab opens makes the server's version newer, which
		// brings up the update dialog.
		AppConfig.versionName = "1.0";
		Activity home = AppHost.openTab("首页");
		AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("亲，有新版本哦！", ((TextView) offer.getWindow().findViewById(R.id.tv_dialog_title)).getText());
		offer.getWindow().findViewById(R.id.button_download).performClick();
		final Intent[] install = new Intent[1];
		// The intent is captured inside the lambda through a one-element array, since lambdas can
		// only capture effectively final locals.
		assertTrue(AppHost.await(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null
				&& "application/vnd.android.package-archive".equals(install[0].getType())));
		assertEquals("file:///sdcard/updatekaoshi/Update.apk", install[0].getDataString());
	}

	@Test
	public void registrationCodeIsRefusedByTheServer() throws Exception {
		Activity home = home();
		clickGrid(home, R.id.GridView_khfw, "输入注册码");
		Intent open = shadowOf(home).getNextStartedActivity();
		// The registration screen is built from the intent home started, because Robolectric does
		// not launch it.
		final zcm screen = Robolectric.buildActivity(zcm.class, open).setup().get();
		EditText code = (EditText) screen.findViewById(R.id.editText_zcm);
		code.setText("123456789");
		shadowOf(screen).setCurrentFocus(code);
		screen.findViewById(R.id.reg_button).performClick();
		// The server refuses the code; the button is enabled again and questionsPerPage stays at
		// 10.
		assertTrue(AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("注册失败")));
		assertTrue(((Button) screen.findViewById(R.id.reg_button)).isEnabled());
		assertEquals(10, AppConfig.questionsPerPage);
	}

	@Test
	public void purchaseOpensThePaymentStandInAndStaysUnpaid() throws Exception {
		Activity home = home();
		clickGrid(home, R.id.GridView_khfw, "支付宝购买");
		Intent open = shadowOf(home).getNextStartedActivity();
		assertNotNull(open);
		// The payment activity finishes at once with RESULT_CANCELED, and questionsPerPage stays
		// under 1000.
		Activity pay = Robolectric.buildActivity(com.alipay.sdk.pay.demo.PayDemoActivity.class, open).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertTrue(AppConfig.questionsPerPage < 1000);
	}
}
