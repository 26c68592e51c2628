/*
 * Covers the information tabs reached after home(): feedback, question search with its level gate,
 * the help, news and other-bank lists, the cached intro text and diagnostics. filled waits for a
 * list adapter to hold a minimum row count and row reads one column of a Map row, so list
 * assertions do not race the asynchronous loads. The two search overloads type a key into the
 * search tab, focus the field and press find; the second reuses an open screen so a test can
 * search twice in the same activity.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import common.AppConfig;
import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/**
	 * Returns only once the adapter exists and holds at least rows items; the await result is
	 * asserted, so a timeout fails the test here.
	 */
	static ListView filled(Activity screen, int id, final int rows) throws Exception {
		final ListView list = (ListView) screen.findViewById(id);
		assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows));
		return list;
	}

	static String row(ListView list, int i, String key) {
		// Rows are Maps; a missing key makes toString throw a NullPointerException.
		return ((Map) list.getAdapter().getItem(i)).get(key).toString();
	}

	@Test
	public void feedbackIsSentAndListedAndTooShortRefused() throws Exception {
		HomeTest.home();
		Activity screen = AppHost.openTab("意见反馈");
		EditText text = (EditText) screen.findViewById(R.id.editText_yijian);
		AppHost.focus(screen, R.id.editText_yijian);
		text.setText("好");
		// A one-character text is refused with a toast before anything is sent; the minimum is 5
		// characters.
		screen.findViewById(R.id.button_yijian).performClick();
		assertEquals("亲，字数太少了！至少5个字！", ShadowToast.getTextOfLatestToast());
		text.setText("题目很好,希望多加一些");
		((android.widget.RatingBar) screen.findViewById(R.id.ratingbar_default)).setRating(4.5f);
		screen.findViewById(R.id.button_yijian).performClick();
		ListView list = filled(screen, R.id.ListView_yijian, 1);
		assertTrue(row(list, 0, "ItemTitle").contains("题目很好,希望多加一些"));
		// The rating is kept as a Float under ItemStar and compared within 0.01; Itemdafu holds an
		// empty string for the new entry.
		assertEquals(4.5f, (Float) ((Map) list.getAdapter().getItem(0)).get("ItemStar"), 0.01);
		assertEquals("", row(list, 0, "Itemdafu"));
	}

	static Activity search(String key) throws Exception {
		return search(AppHost.openTab("查找"), key);
	}

	static Activity search(Activity screen, String key) {
		((EditText) screen.findViewById(R.id.editText_find)).setText(key);
		AppHost.focus(screen, R.id.editText_find);
		screen.findViewById(R.id.button_find).performClick();
		return screen;
	}

	@Test
	public void searchFindsQuestionsAndOpensOne() throws Exception {
		HomeTest.home();
		// The first search hits one single-choice question, shown as the count label 单1.
		final Activity screen = search("是哪类");
		final TextView single = (TextView) screen.findViewById(R.id.radio_find_0);
		assertTrue(AppHost.await(() -> single.getText().toString().equals("单1")));
		// A second search on the same screen; the find button being enabled again shows it
		// finished before the list is read.
		search(screen, "根本大法");
		assertTrue(AppHost.await(() -> screen.findViewById(R.id.button_find).isEnabled()));
		// Tapping the single-choice count fills the list with that type's hits, here one row.
		single.performClick();
		ListView list = (ListView) screen.findViewById(R.id.ListView_find);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(zt_danxuan.class.getName(), open.getComponent().getClassName());
		// The opened question gets cuoti 3 and a comma-terminated id list, here "101,".
		assertEquals("3", open.getStringExtra("cuoti"));
		assertEquals("101,", open.getStringExtra("timu_id"));
		Activity question = Robolectric.buildActivity(zt_danxuan.class, open).setup().get();
		MorePracticeTest.shows(question, R.id.textView_danxuan_timu, "根本大法");
	}

	@Test
	public void aResultAboveTheLevelOnlyAsksForRegistration() throws Exception {
		HomeTest.home();
		// This hit lies above the user's level, so tapping it only toasts a request for a
		// registration code and starts no activity.
		final Activity screen = search("公安机关的性质");
		final TextView single = (TextView) screen.findViewById(R.id.radio_find_0);
		assertTrue(AppHost.await(() -> single.getText().toString().equals("单1")));
		single.performClick();
		ListView list = (ListView) screen.findViewById(R.id.ListView_find);
		list.performItemClick(null, 0, 0);
		assertEquals("请用注册码提升等级!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void searchWithoutHitsShowsNone() throws Exception {
		HomeTest.home();
		final Activity screen = search("根本大法");
		final TextView single = (TextView) screen.findViewById(R.id.radio_find_0);
		assertTrue(AppHost.await(() -> single.getText().toString().equals("单1")));
		single.performClick();
		// A word with no hits resets all four counts to 0 and empties the list, even after a type
		// was selected.
		search(screen, "不存在的词");
		assertTrue(AppHost.await(() -> single.getText().toString().equals("单0")));
		assertEquals("多0判0简0", ((TextView) screen.findViewById(R.id.radio_find_1)).getText().toString()
				+ ((TextView) screen.findViewById(R.id.radio_find_2)).getText() + ((TextView) screen.findViewById(R.id.radio_find_3)).getText());
		assertEquals(0, ((ListView) screen.findViewById(R.id.ListView_find)).getAdapter().getCount());
	}

	@Test
	public void helpNewsAndOtherBanksAreListedAndANewsItemOpens() throws Exception {
		HomeTest.home();
		// Help and other-bank lists load from the server; at least two rows must arrive and the
		// first titles are checked.
		assertEquals("如何开始练习", row(filled(AppHost.openTab("使用帮助"), R.id.ListView_yijian, 2), 0, "ItemTitle"));
		assertEquals("会计从业资格", row(filled(AppHost.openTab("下载其他软件"), R.id.ListView_find, 2), 0, "ItemTitle"));
		Activity news = AppHost.openTab("考试资讯");
		ListView list = filled(news, R.id.ListView_news, 2);
		// The first news item opens newshow, built from the started intent; the stamp at index 3
		// shows the news sync was saved.
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(news).getNextStartedActivity();
		Activity item = Robolectric.buildActivity(newshow.class, open).setup().get();
		assertTrue(((TextView) item.findViewById(R.id.textView_neirong)).getText().toString().contains("报名时间"));
		assertEquals(AppConfig.serverStamps[3], AppConfig.savedStamps[3]);
	}

	@Test
	public void introTextIsShownAndCached() throws Exception {
		HomeTest.home();
		Activity intro = AppHost.openTab("软件说明");
		final TextView first = (TextView) intro.findViewById(R.id.textView_js1);
		assertTrue(AppHost.await(() -> first.getText().toString().contains("公安基础知识")));
		// The intro text is also stored in the basic table under the 缓存说明 setting.
		assertEquals(1, HomeTest.count(intro, "select count(*) from basic where setting_name = '缓存说明' and setting_value like '%公安基础知识%'"));
	}

	@Test
	public void diagnosticsGiveAVerdictWithTheServerUp() throws Exception {
		HomeTest.home();
		Activity test = AppHost.openTab("故障排查");
		test.findViewById(R.id.button_runtest).performClick();
		final TextView result = (TextView) test.findViewById(R.id.textView_runtest_jg);
		// Waits until the button is enabled again and the report passes 50 characters, so the
		// verdict line is there before it is checked.
		assertTrue(AppHost.await(() -> test.findViewById(R.id.button_runtest).isEnabled() && result.getText().length() > 50));
		assertTrue(result.getText().toString().contains("结果：测试通过"));
	}
}
