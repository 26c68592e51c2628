/*
 * Tests chapter practice for single choice and true/false, favourites, wrong-answer redo, comments
 * and the back-key menu, and provides helpers that other test classes reuse. practise opens a tree
 * tab, taps the chapter row by title, picks the question type in the dialog that follows and
 * builds the started activity. answerRow reads a question's answer record straight from SQLite,
 * check waits for an option to be enabled before clicking it, and commentDialog opens the comment
 * screen through an options item and submits a text.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import common.AppConfig;
import gajczs.kaoshi.namespace.R;
import ms.TreeView.TreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	/** Opens a tree tab, taps the chapter and picks the question type; returns the practice screen. */
	static Activity practise(String tab, String chapter, String type) throws Exception {
		final Activity tree = AppHost.openTab(tab);
		final ListView list = (ListView) tree.findViewById(R.id.tree_view);
		AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// When several rows share the title the last one is used; the await result is not
		// asserted.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((TreeNode) list.getAdapter().getItem(i)).getTitle().equals(chapter)) {
				row = i;
			}
		}
		list.performItemClick(null, row, row);
		// The chapter tap shows an AlertDialog of question types; the last entry whose text
		// contains the type is chosen.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView types = dialog.getListView();
		int which = -1;
		for (int i = 0; i < types.getAdapter().getCount(); i++) {
			if (types.getAdapter().getItem(i).toString().contains(type)) {
				which = i;
			}
		}
		shadowOf(dialog).clickOnItem(which);
		// The practice activity is only started as an intent; AppHost.open builds it.
		Intent open = shadowOf(tree).getNextStartedActivity();
		return AppHost.open(open);
	}

	static String answerRow(Activity a, String id, int kind) {
		// The app's own helper opens the same database file the screens write.
		android.database.sqlite.SQLiteDatabase db = new common.QuestionDatabase.QuestionDbHelper(a, AppConfig.dbName)
				.getReadableDatabase();
		android.database.Cursor c = db.rawQuery(
				"select did, is_do, do_num, right_num, wrong_num from answer where timu_id = ? and timu_kind = ?",
				new String[] { id, "" + kind });
		// Joins the five counters with commas, for example "1,1,1,1,0", or returns "none" when the
		// question has no answer row yet.
		String row = c.moveToFirst() ? c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2) + "," + c.getInt(3) + ","
				+ c.getInt(4) : "none";
		c.close();
		return row;
	}

	static void check(final Activity screen, final int radio) throws Exception {
		final android.widget.RadioButton option = (android.widget.RadioButton) screen.findViewById(radio);
		// Options can be disabled until the question loads, so the click waits for enabled; the
		// await result is not asserted.
		AppHost.await(() -> option.isEnabled());
		option.performClick();
	}

	@Test
	public void chapterTreeListsChaptersWithCounts() throws Exception {
		HomeTest.home();
		Activity tree = AppHost.openTab("章节练习");
		final ListView list = (ListView) tree.findViewById(R.id.tree_view);
		assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
		assertEquals("公安基础知识", ((TreeNode) list.getAdapter().getItem(0)).getTitle());
		// getInfo holds the per-type counts of a node in a fixed order, compared as one string.
		assertEquals("单选4/5,多选2,判断3,简答2,分析1", ((TreeNode) list.getAdapter().getItem(0)).getInfo());
		assertEquals("单选3,多选1,判断2,简答1,分析1", ((TreeNode) list.getAdapter().getItem(1)).getInfo());
	}

	@Test
	public void singleChoiceRightAndWrong() throws Exception {
		HomeTest.home();
		final Activity screen = practise("章节练习", "第一章 法律基础", "单选");
		final TextView stem = (TextView) screen.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("根本大法")));
		check(screen, R.id.radio0);
		// A right answer: did 1, is_do 1, do_num 1, right 1, wrong 0, and the remark shows answer
		// A.
		assertEquals("1,1,1,1,0", answerRow(screen, "101", 0));
		assertTrue(((TextView) screen.findViewById(R.id.textView_remark)).getText().toString().contains("答案： A"));
		screen.findViewById(R.id.button_next_down).performClick();
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("任期")));
		check(screen, R.id.radio0);
		// radio0 is the wrong option for 102.
		assertEquals("1,2,1,0,1", answerRow(screen, "102", 0));
		screen.findViewById(R.id.button_next_down).performClick();
		// One right and one wrong answer make the next button read 50%.
		assertEquals("下一题（正确率50%）", ((TextView) screen.findViewById(R.id.button_next_down)).getText().toString());
	}

	@Test
	public void trueFalseRightAndWrong() throws Exception {
		HomeTest.home();
		final Activity screen = practise("章节练习", "第一章 法律基础", "判断");
		final TextView stem = (TextView) screen.findViewById(R.id.textView_panduan_timu);
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("根本大法")));
		check(screen, R.id.radio_panduan0);
		assertEquals("1,1,1,1,0", answerRow(screen, "201", 1));
		screen.findViewById(R.id.button_panduan_next_down).performClick();
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("三年")));
		check(screen, R.id.radio_panduan0);
		assertEquals("1,2,1,0,1", answerRow(screen, "202", 1));
		// The wrong answer on 202 adds a pic row of kind 13, which appears asynchronously; the
		// right answer on 201 has a kind 3 row and no kind 13 row.
		assertTrue(AppHost.await(() -> HomeTest.count(screen, "select count(*) from pic where timu_id = 202 and kind = 13") == 1));
		assertEquals(1, HomeTest.count(screen, "select count(*) from pic where timu_id = 201 and kind = 3"));
		assertEquals(0, HomeTest.count(screen, "select count(*) from pic where timu_id = 201 and kind = 13"));
	}

	@Test
	public void favouritesAreAddedRemovedAndPractised() throws Exception {
		HomeTest.home();
		Activity screen = practise("章节练习", "第一章 法律基础", "单选");
		final TextView stem = (TextView) screen.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("根本大法")));
		screen.findViewById(R.id.button_sc).performClick();
		assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.button_next_down).performClick();
		AppHost.await(() -> stem.getText().toString().contains("任期"));
		// Two taps on 102 add then remove it, leaving 101 as the only favourite.
		screen.findViewById(R.id.button_sc).performClick();
		screen.findViewById(R.id.button_sc).performClick();
		assertEquals("删除收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		Activity favourites = practise("收藏夹", "第一章 法律基础", "单选");
		final TextView favStem = (TextView) favourites.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> favStem.getText().toString().contains("根本大法")));
		favourites.findViewById(R.id.button_next_down).performClick();
		// With one favourite, next stays on the same question.
		assertTrue(AppHost.await(() -> favStem.getText().toString().contains("根本大法")));
	}

	@Test
	public void aWrongAnswerIsRedoneUntilRight() throws Exception {
		HomeTest.home();
		final Activity screen = practise("章节练习", "第一章 法律基础", "单选");
		final TextView stem = (TextView) screen.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("根本大法")));
		check(screen, R.id.radio1);
		// A wrong first answer puts 101 in the redo list; answering it right there raises do_num
		// to 2 and right_num to 1.
		assertEquals("1,2,1,0,1", answerRow(screen, "101", 0));
		final Activity redo = practise("错题重做", "第一章 法律基础", "单选");
		final TextView redoStem = (TextView) redo.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> redoStem.getText().toString().contains("根本大法")));
		check(redo, R.id.radio0);
		assertEquals("1,1,2,1,1", answerRow(redo, "101", 0));
		Activity tree = AppHost.openTab("错题重做");
		final ListView list = (ListView) tree.findViewById(R.id.tree_view);
		// With the only wrong question redone right, the redo tab shows 无错题数据.
		AppHost.await(() -> ((TextView) tree.findViewById(R.id.textView_no_sc_ct)).getText().length() > 0);
		assertEquals("无错题数据", ((TextView) tree.findViewById(R.id.textView_no_sc_ct)).getText().toString());
	}

	static Activity commentDialog(Activity screen, int menuId, String text) {
		// Item 2 opens the comment form and item 4 the error-report form, both zt_pinglun_dialog,
		// built by hand from the started intent.
		screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(menuId));
		Intent open = shadowOf(screen).getNextStartedActivity();
		Activity dialog = Robolectric.buildActivity(zt_pinglun_dialog.class, open).setup().get();
		((TextView) dialog.findViewById(R.id.editText1)).setText(text);
		dialog.findViewById(R.id.button_saveset).performClick();
		return dialog;
	}

	@Test
	public void commentsAndErrorReportsReachTheServer() throws Exception {
		HomeTest.home();
		final Activity screen = practise("章节练习", "第一章 法律基础", "单选");
		final TextView stem = (TextView) screen.findViewById(R.id.textView_danxuan_timu);
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("根本大法")));
		commentDialog(screen, 2, "abc");
		// "abc" is too short and is refused by a toast.
		assertEquals("输入字数不足!提交失败!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		final Activity comment = commentDialog(screen, 2, "宪法是根本大法");
		assertTrue(AppHost.await(() -> "提交心得成功,谢谢!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		// A successful submission finishes the dialog activity.
		assertTrue(comment.isFinishing());
		commentDialog(screen, 4, "选项B的文字有误");
		assertTrue(AppHost.await(() -> "提交纠错成功,谢谢!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void backKeyMenuFavouritesTheQuestion() throws Exception {
		HomeTest.home();
		Activity screen = practise("章节练习", "第一章 法律基础", "单选");
		MorePracticeTest.shows(screen, R.id.textView_danxuan_timu, "根本大法");
		screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
				android.view.KeyEvent.KEYCODE_BACK));
		android.app.Dialog menu = ShadowDialog.getLatestDialog();
		android.widget.GridView items = (android.widget.GridView) menu.findViewById(R.id.GridView_stlx);
		// The second item of the back-key menu grid favourites the current question.
		items.performItemClick(null, 1, 1);
		assertTrue(AppHost.await(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
	}
}
