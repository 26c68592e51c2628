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
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((TreeNode) list.getAdapter().getItem(i)).getTitle().equals(chapter)) {
				row = i;
			}
		}
		list.performItemClick(null, row, row);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView types = dialog.getListView();
		int which = -1;
		for (int i = 0; i < types.getAdapter().getCount(); i++) {
			if (types.getAdapter().getItem(i).toString().contains(type)) {
				which = i;
			}
		}
		shadowOf(dialog).clickOnItem(which);
		Intent open = shadowOf(tree).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, open).setup().get();
	}

	static String answerRow(Activity a, String id, int kind) {
		android.database.sqlite.SQLiteDatabase db = new common.QuestionDatabase.QuestionDbHelper(a, AppConfig.dbName)
				.getReadableDatabase();
		android.database.Cursor c = db.rawQuery(
				"select did, is_do, do_num, right_num, wrong_num from answer where timu_id = ? and timu_kind = ?",
				new String[] { id, "" + kind });
		String row = c.moveToFirst() ? c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2) + "," + c.getInt(3) + ","
				+ c.getInt(4) : "none";
		c.close();
		return row;
	}

	static void check(final Activity screen, final int radio) throws Exception {
		final android.widget.RadioButton option = (android.widget.RadioButton) screen.findViewById(radio);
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
		assertEquals("1,1,1,1,0", answerRow(screen, "101", 0));
		assertTrue(((TextView) screen.findViewById(R.id.textView_remark)).getText().toString().contains("答案： A"));
		screen.findViewById(R.id.button_next_down).performClick();
		assertTrue(AppHost.await(() -> stem.getText().toString().contains("任期")));
		check(screen, R.id.radio0);
		assertEquals("1,2,1,0,1", answerRow(screen, "102", 0));
		screen.findViewById(R.id.button_next_down).performClick();
		assertEquals("下一题（正确率50%）", ((TextView) screen.findViewById(R.id.button_next_down)).getText().toString());
	}
}
