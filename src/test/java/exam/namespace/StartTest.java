package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import common.AppConfig;
import common.QuestionDatabase;
import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Every tab tag the start is expected to register; the loop below passes the tag as the
	 * failure message, so a missing tab is named.
	 */
	static final String[] TABS = { "首页", "章节练习", "软件说明", "意见反馈", "查找", "下载其他软件", "考试资讯", "错题重做", "收藏夹",
			"设置", "答题闯关", "信心评测", "使用帮助", "交流论坛", "专注力训练", "交流论坛列表2", "故障排查" };

	@Test
	public void startReachesTheHomeTabAgainstTheServer() throws Exception {
		Activity home = HomeTest.home();
		for (String tag : TABS) {
			assertNotNull(tag, shadowOf(MainActivity.tabHost).getSpecByTag(tag));
		}
		assertEquals("首页", MainActivity.tabHost.getCurrentTabTag());
		assertEquals("1004", AppConfig.columnId);
		assertEquals(AppHost.DEVICE_ID, AppConfig.userName);
		assertTrue(AppConfig.serverBaseUrl.startsWith(System.getProperty("kaoshi.server")));
		assertTrue(home instanceof mainlist);
	}

	@Test
	public void storedSettingsAndTrafficAreReadAtStart() throws Exception {
		AppHost.givePhone();
		SQLiteDatabase db = new QuestionDatabase.QuestionDbHelper(RuntimeEnvironment.getApplication(), AppConfig.dbName)
				.getWritableDatabase();
		// One basic row feeds two fields: setting_value is expected in AppConfig.newsListText and
		// setting_time in savedStamps[3].
		db.execSQL("update basic set setting_value = '夜读者', setting_time = 'stamp-news-1' where setting_name = '缓存考试资讯'");
		db.execSQL("update basic set setting_value = 'forumUser' where setting_name = '论坛用户名'");
		db.execSQL("insert into kb (liuliang, riqi, upload) values (42, '2026-01-02', 0)");
		db.execSQL("update basic set setting_value = '90' where setting_name = '亮度设置'");
		db.execSQL("update basic set setting_value = '0' where setting_name = '显示箴言设置'");
		db.close();
		AppHost.start();
		assertEquals("夜读者", AppConfig.newsListText);
		assertEquals("stamp-news-1", AppConfig.savedStamps[3]);
		assertEquals("forumUser", AppConfig.forumUser);
		assertEquals("42", AppConfig.trafficValue);
		assertEquals("2026-01-02", AppConfig.trafficDate);
		// The stored text '90' must come back as the int dimAlpha, replacing freshProcess's
		// default of 130; enabledFlag likewise goes from its default 1 to the stored 0.
		assertEquals(90, AppConfig.dimAlpha);
		assertEquals(0, AppConfig.enabledFlag);
	}

	@Test
	public void backOnHomeRecordsTrafficAndAsksToExit() throws Exception {
		Activity home = HomeTest.home();
		// The test expects this to be stored as 3 in kb.liuliang for today's date, so 2600 is
		// recorded scaled and rounded up from about 2.6, not as raw bytes.
		AppConfig.trafficBytes = 2600;
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(exit_Dialog.class.getName(), next.getComponent().getClassName());
		// Built from the very intent home started, then the looper is idled so the layout gets a
		// real width before the check.
		Activity dialog = Robolectric.buildActivity(exit_Dialog.class, next).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.findViewById(R.id.exit_layout).getWidth() > 0);
		dialog.findViewById(R.id.exitBtn1).performClick();
		assertTrue(dialog.isFinishing() && !home.isFinishing());
		Activity again = Robolectric.buildActivity(exit_Dialog.class, next).setup().visible().get();
		// A second copy checks that a touch far outside the dialog, at (5000, 5000), also closes
		// only the dialog and leaves home open.
		again.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
		assertTrue(again.isFinishing() && !home.isFinishing());
		SQLiteDatabase db = new QuestionDatabase.QuestionDbHelper(home, AppConfig.dbName).getReadableDatabase();
		// date('now') is SQLite's current UTC date in yyyy-MM-dd form, so the row is found only
		// when the app writes riqi in that same form and for that day.
		Cursor c = db.rawQuery("select liuliang, upload from kb where riqi = date('now')", null);
		assertTrue(c.moveToFirst());
		assertEquals(3, c.getInt(0));
		assertEquals(0, c.getInt(1));
		c.close();
	}
}
