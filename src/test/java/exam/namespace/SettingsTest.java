package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import common.AppConfig;
import common.AppLogger;
import common.QuestionDatabase;
import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Looks up one value of the basic name/value table by setting_name. It returns null when no
	 * row has that name, so a missing setting fails the assertEquals that follows rather than
	 * throwing.
	 */
	static String basic(Activity a, String name) {
		SQLiteDatabase db = new QuestionDatabase.QuestionDbHelper(a, AppConfig.dbName).getReadableDatabase();
		Cursor c = db.rawQuery("select setting_value from basic where setting_name = ?", new String[] { name });
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return v;
	}

	/**
	 * Checks that the grid tap moved the shared tab host to the settings tab before opening it, so
	 * a wrong grid entry fails here and not later on a missing view.
	 */
	static Activity settings() throws Exception {
		Activity home = HomeTest.home();
		HomeTest.clickGrid(home, R.id.GridView_khfw, "软件设置");
		assertEquals("设置", MainActivity.tabHost.getCurrentTabTag());
		return AppHost.openTab("设置");
	}

	@Test
	public void savingWritesTheSettingsAndReachesTheServer() throws Exception {
		Activity screen = settings();
		((EditText) screen.findViewById(R.id.editText_nickname_1)).setText("考生甲");
		AppHost.focus(screen, R.id.editText_nickname_1);
		((RadioButton) screen.findViewById(R.id.setting_radio_1)).performClick();
		((SeekBar) screen.findViewById(R.id.seekBar_tmd)).setProgress(200);
		((SeekBar) screen.findViewById(R.id.seekBar_ld)).setProgress(180);
		((CheckBox) screen.findViewById(R.id.checkBox_zy)).setChecked(false);
		// The four settings are read from the database straight after this click with no wait, so
		// the save must write them synchronously; only the toast and the upload are awaited.
		screen.findViewById(R.id.button_saveset).performClick();
		assertEquals("200", basic(screen, "按键透明度设置"));
		assertEquals("180", basic(screen, "亮度设置"));
		assertEquals("0", basic(screen, "显示箴言设置"));
		assertEquals("1", basic(screen, "屏幕方向设置"));
		assertTrue(AppHost.await(() -> "保存设置成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(support.StubServer.log().contains("nickname=" + java.net.URLEncoder.encode("考生甲", java.nio.charset.StandardCharsets.UTF_8)));
	}

	@Test
	public void nightModeRethemesTheOpenMainScreen() throws Exception {
		Activity screen = settings();
		((RadioButton) screen.findViewById(R.id.radio_setting_mini1)).performClick();
		assertTrue(AppConfig.nightMode);
		// The condition holds at once, so this just runs the main looper for one 50 ms step,
		// letting work posted by the click finish before the main screen's button background is
		// checked.
		AppHost.await(() -> true);
		MainActivity main = (MainActivity) MainActivity.tabHost.getContext();
		assertEquals(R.drawable.night1, shadowOf(main.findViewById(R.id.button_night).getBackground()).getCreatedFromResId());
	}

	@Test
	public void resetEmptiesTheTables() throws Exception {
		HomeTest.home();
		// Opens and answers a single-choice chapter practice, so the reset runs after a practice
		// session rather than on an untouched start.
		Activity practice = PracticeTest.practise("章节练习", "第一章 法律基础", "单选");
		MorePracticeTest.shows(practice, R.id.textView_danxuan_timu, "根本大法");
		PracticeTest.check(practice, R.id.radio0);
		Activity screen = AppHost.openTab("设置");
		screen.findViewById(R.id.button_csh).performClick();
		// The reset asks for confirmation in an AlertDialog whose confirm button reuses the id
		// button_csh, so the second click is looked up in the dialog's window, not in the settings
		// screen.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getWindow().findViewById(R.id.button_csh).performClick();
		assertEquals(0, HomeTest.count(screen, "select count(*) from answer"));
		assertEquals(0, HomeTest.count(screen, "select count(*) from xzt"));
		assertEquals(0, HomeTest.count(screen, "select count(*) from lanmu"));
	}

	@Test
	public void quickDialogSavesBrightnessAndNightMode() throws Exception {
		HomeTest.home();
		Activity practice = PracticeTest.practise("章节练习", "第一章 法律基础", "单选");
		AppLogger.openSettings(practice);
		Dialog quick = ShadowDialog.getLatestDialog();
		((SeekBar) quick.findViewById(R.id.mSeekBar_ld1)).setProgress(90);
		((RadioButton) quick.findViewById(R.id.radio_setting_mini1)).performClick();
		// No save button is pressed: the back key on the quick dialog is what must store the
		// values, which are read straight after it.
		quick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("90", basic(practice, "亮度设置"));
		assertEquals("true", basic(practice, "夜读模式"));
	}
}
