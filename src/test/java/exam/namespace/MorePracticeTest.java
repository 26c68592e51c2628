/*
 * Exercises the other question types: multiple choice, short answer, analysis passages with
 * sub-questions, empty favourites and the redo and favourites lists. shows waits for a TextView to
 * contain a text and returns it, and submitChecked ticks boxes and presses the multiple-choice
 * submit button. Record checks use PracticeTest.answerRow, whose five numbers are did, is_do,
 * do_num, right_num and wrong_num.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MorePracticeTest {

	/**
	 * The expected text is the assertion message, so a timeout names what was awaited.
	 */
	static TextView shows(Activity screen, int view, final String text) throws Exception {
		final TextView stem = (TextView) screen.findViewById(view);
		assertTrue(text, AppHost.await(() -> stem.getText().toString().contains(text)));
		return stem;
	}

	/**
	 * This helper only ever checks boxes, so a second call on the same screen adds to any
	 * selection still shown.
	 */
	static void submitChecked(Activity screen, int... boxes) {
		for (int box : boxes) {
			((CheckBox) screen.findViewById(box)).setChecked(true);
		}
		screen.findViewById(R.id.button_duoxuan_tjda).performClick();
	}

	@Test
	public void multipleChoiceIsRightOnlyOnTheExactSet() throws Exception {
		HomeTest.home();
		Activity screen = PracticeTest.practise("章节练习", "第二章 公安业务", "多选");
		shows(screen, R.id.textView_duoxuan_timu, "人民警察的任务");
		submitChecked(screen, R.id.checkBox_duoxuan_a, R.id.checkBox_duoxuan_b);
		// A and B alone is wrong: did 1, is_do 2, do_num 1, right 0, wrong 1.
		assertEquals("1,2,1,0,1", PracticeTest.answerRow(screen, "106", 0));
		screen.findViewById(R.id.button_duoxuan_next_down).performClick();
		shows(screen, R.id.textView_duoxuan_timu, "人民警察的任务");
		// The same question answered with A, B and C is right: do_num rises to 2 and right to 1,
		// wrong stays 1 and is_do becomes 1.
		submitChecked(screen, R.id.checkBox_duoxuan_a, R.id.checkBox_duoxuan_b, R.id.checkBox_duoxuan_c);
		assertEquals("1,1,2,1,1", PracticeTest.answerRow(screen, "106", 0));
	}

	@Test
	public void shortAnswerRevealIsRecorded() throws Exception {
		HomeTest.home();
		Activity screen = PracticeTest.practise("章节练习", "第一章 法律基础", "简答");
		shows(screen, R.id.textView_jiandan_timu, "宪法的地位");
		screen.findViewById(R.id.button_jianda_daan).performClick();
		shows(screen, R.id.textView_jiandan_daan, "根本大法");
		// Revealing the answer counts one attempt with neither right nor wrong.
		assertEquals("1,0,1,0,0", PracticeTest.answerRow(screen, "301", 2));
	}

	@Test
	public void clozePassageWithARightAndAWrongSubAnswer() throws Exception {
		HomeTest.home();
		final Activity screen = PracticeTest.practise("章节练习", "第一章 法律基础", "分析");
		shows(screen, R.id.textView_wxtk_timu, "商场发生盗窃");
		shows(screen, R.id.textView_danxuan_timu, "哪类职责");
		// The first sub-question is single choice and scored right at once; the multiple-choice
		// submit button has zero height on it.
		PracticeTest.check(screen, R.id.radio0);
		assertEquals("1,1,1,1,0", PracticeTest.answerRow(screen, "4011", 3));
		assertEquals(0, screen.findViewById(R.id.button_duoxuan_tjda).getHeight());
		screen.findViewById(R.id.button_next_down_xiao).performClick();
		shows(screen, R.id.textView_danxuan_timu, "做法正确");
		submitChecked(screen, R.id.checkBox_duoxuan_a);
		assertEquals("1,2,1,0,1", PracticeTest.answerRow(screen, "4012", 3));
		// A second submit on the same sub-question leaves the row unchanged, so it is scored only
		// once.
		screen.findViewById(R.id.button_duoxuan_tjda).performClick();
		assertEquals("1,2,1,0,1", PracticeTest.answerRow(screen, "4012", 3));
		screen.findViewById(R.id.button_next_down_xiao).performClick();
		shows(screen, R.id.textView_danxuan_timu, "基本要求");
		final View submit = screen.findViewById(R.id.button_duoxuan_tjda);
		// The submit button's height is non-zero only after layout, hence the wait before
		// clicking.
		assertTrue(AppHost.await(() -> submit.getHeight() > 0));
		submit.performClick();
		assertEquals("答案：迅速、规范、安全。", ((TextView) screen.findViewById(R.id.textView_remark)).getText().toString());
		// Submitting with nothing checked shows the answer and records an attempt with no score.
		assertEquals("1,0,1,0,0", PracticeTest.answerRow(screen, "4013", 3));
		final TextView rate = (TextView) screen.findViewById(R.id.textView_wxtk_zql);
		// With 4011 right and 4012 wrong the rate reads 50%, so the unscored 4013 is not part of
		// it.
		assertEquals("小题目（正确率50%）", rate.getText().toString());
		// Back opens the menu dialog; its fourth grid item brings the rate to 0%.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.GridView_stlx)).performItemClick(null, 3, 3);
		assertTrue(AppHost.await(() -> rate.getText().toString().equals("小题目（正确率0%）")));
	}

	@Test
	public void emptyFavouritesOpenWithoutAQuestion() throws Exception {
		Activity home = HomeTest.home();
		int[] stems = { R.id.textView_duoxuan_timu, R.id.textView_panduan_timu, R.id.textView_jiandan_timu };
		Class<?>[] screens = { zt_duoxuan.class, zt_panduan.class, zt_jianda.class };
		for (int i = 0; i < screens.length; i++) {
			// Each screen gets an empty timu_id with cuoti 2 and must open with a blank stem.
			Activity screen = AppHost.open(new android.content.Intent(home, screens[i])
					.putExtra("lanmu_id", "1005").putExtra("timu_id", "").putExtra("cuoti", "2"));
			assertEquals("", ((TextView) screen.findViewById(stems[i])).getText().toString());
		}
	}

	@Test
	public void eachListModeShowsItsQuestions() throws Exception {
		HomeTest.home();
		Activity screen = PracticeTest.practise("章节练习", "第二章 公安业务", "多选");
		shows(screen, R.id.textView_duoxuan_timu, "人民警察的任务");
		// The question is favourited and then answered wrong with D alone, so it appears under
		// both 错题重做 and 收藏夹.
		screen.findViewById(R.id.button_sc).performClick();
		submitChecked(screen, R.id.checkBox_duoxuan_d);
		shows(PracticeTest.practise("错题重做", "第二章 公安业务", "多选"), R.id.textView_duoxuan_timu, "人民警察的任务");
		shows(PracticeTest.practise("收藏夹", "第二章 公安业务", "多选"), R.id.textView_duoxuan_timu, "人民警察的任务");
	}
}
