/*
 * Drives the game-like screens reached from the home grid: the nickname quiz and its closing
 * dialog, the ranking list, the two-question confidence test on the default and an edited bank,
 * and the 25-button order training. Each test builds the home screen with HomeTest.home, taps a
 * grid item through fromGrid, then follows started intents with next. AppHost.await polls for
 * results that arrive from the server asynchronously. The test that swaps the data sets the global
 * kaoshi.server property and restores it in finally, so later tests see the default server again.
 */
package exam.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * Taps the named grid item and checks that the tab host switched to the expected tag before
	 * opening that tab's activity, so a wrong tag fails here rather than in a later findViewById.
	 */
	static Activity fromGrid(Activity home, int grid, String item, String tag) throws Exception {
		HomeTest.clickGrid(home, grid, item);
		assertEquals(tag, MainActivity.tabHost.getCurrentTabTag());
		return AppHost.openTab(tag);
	}

	/**
	 * Builds the activity for the intent the given screen most recently started; Robolectric
	 * records the intent but does not launch the activity by itself.
	 */
	static Activity next(Activity from) throws Exception {
		return AppHost.open(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Maps an answer string to a radio id by the first letter found, tested in the order A, B, C;
	 * anything else, an empty answer included, falls through to radio3. For example "BC" gives
	 * radio1.
	 */
	static int letter(String answer) {
		return answer.contains("A") ? R.id.radio0 : answer.contains("B") ? R.id.radio1 : answer.contains("C") ? R.id.radio2 : R.id.radio3;
	}

	@Test
	public void challengeRightThenWrongEndsWithTheCount() throws Exception {
		Activity home = HomeTest.home();
		Activity games = fromGrid(home, R.id.GridView_stlx, "答题闯关", "答题闯关");
		((TextView) games.findViewById(R.id.editText_nickname_2)).setText("考生乙");
		AppHost.focus(games, R.id.editText_nickname_2);
		games.findViewById(R.id.button_ksyx).performClick();
		// The nickname reaches the server URL-encoded as UTF-8, so the StubServer log is searched
		// for the encoded form, not the raw characters.
		assertTrue(AppHost.await(() -> support.StubServer.log().contains("nickname=" + java.net.URLEncoder.encode("考生乙", java.nio.charset.StandardCharsets.UTF_8))));
		final games_danxuan quiz = (games_danxuan) next(games);
		// Waits for state 2, a non-empty answer and enabled options; reading the answer earlier
		// would let letter() fall through to radio3 on an empty string.
		assertTrue(AppHost.await(() -> quiz.state == 2 && quiz.answer.length() > 0 && quiz.radio0.isEnabled()));
		((RadioButton) quiz.findViewById(letter(quiz.answer))).setChecked(true);
		// Checking the right option moves the quiz to state 3 at once, with no wait needed.
		assertEquals(3, quiz.state);
		quiz.findViewById(R.id.button_next).performClick();
		assertEquals(1, quiz.correctCount);
		assertTrue(AppHost.await(() -> quiz.state == 2 && quiz.radio0.isEnabled()));
		// Any option other than the right one is wrong: radio1 when the answer maps to radio0,
		// radio0 otherwise.
		int wrong = letter(quiz.answer) == R.id.radio0 ? R.id.radio1 : R.id.radio0;
		((RadioButton) quiz.findViewById(wrong)).setChecked(true);
		// The wrong answer ends the run with a dialog; its message starts with the one right
		// answer and mentions an unregistered user, as no code was entered in this test.
		assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		TextView message = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_dialog_message);
		assertTrue(message.getText().toString(), message.getText().toString().startsWith("您答对了 1 题"));
		assertTrue(message.getText().toString().contains("未注册用户"));
	}

	@Test
	public void rankingShowsTheServersList() throws Exception {
		Activity home = HomeTest.home();
		Activity games = fromGrid(home, R.id.GridView_stlx, "答题闯关", "答题闯关");
		games.findViewById(R.id.button_ckpm).performClick();
		Activity ranking = next(games);
		final TextView list = (TextView) ranking.findViewById(R.id.textView_neirong);
		assertTrue(AppHost.await(() -> list.getText().length() > 0));
		// The three rows, their double spaces and newlines must match the ranking text the
		// StubServer returns exactly.
		assertTrue(list.getText().toString(), list.getText().toString().contains("1. 小刘  答对25题\n2. 备考达人  答对18题\n3. 夜猫子  答对9题"));
	}

	@Test
	public void confidenceTestRunsToItsEndScreen() throws Exception {
		Activity home = HomeTest.home();
		Activity superman = fromGrid(home, R.id.GridView_fzgn, "信心评测", "信心评测");
		superman.findViewById(R.id.button_start).performClick();
		final superman_danxuan test = (superman_danxuan) next(superman);
		final TextView question = (TextView) test.findViewById(R.id.textView_danxuan_timu);
		// The first question contains 心态 and the second 复习; waiting on each stem makes sure the
		// option is checked on the loaded question.
		assertTrue(AppHost.await(() -> question.getText().toString().contains("心态")));
		((RadioButton) test.findViewById(R.id.radio0)).setChecked(true);
		test.findViewById(R.id.button_next).performClick();
		assertTrue(AppHost.await(() -> question.getText().toString().contains("复习")));
		((RadioButton) test.findViewById(R.id.radio1)).setChecked(true);
		test.findViewById(R.id.button_next).performClick();
		// After the second answer the stem view holds the result instead of a question. With
		// radio0 then radio1 on the default bank the confidence index reads 120% and the review
		// index 50.
		assertTrue(question.getText().toString().contains("考试信心指数：120%"));
		assertTrue(question.getText().toString().contains("复习情况指数：50"));
	}

	@Test
	public void aSetOfConfidenceQuestionsOnlyScoresTheOptionsPicked() throws Exception {
		String server = support.StubServer.start();
		// Every line of the bank is rewritten so the review-category question becomes a confidence
		// question and two option labels are renamed, leaving a bank of confidence questions only.
		System.setProperty("kaoshi.server", HomeTest.serverWith("quizdata-confidence-only",
				line -> line.replace("\t复习类\t", "\t信心类\t").replace("◇非常自信◇", "◇自信◇").replace("◇有些紧张◇", "◇不太自信◇")));
		try {
			Activity superman = fromGrid(HomeTest.home(), R.id.GridView_fzgn, "信心评测", "信心评测");
			superman.findViewById(R.id.button_start).performClick();
			final superman_danxuan test = (superman_danxuan) next(superman);
			final TextView question = (TextView) test.findViewById(R.id.textView_danxuan_timu);
			assertTrue(AppHost.await(() -> question.getText().toString().contains("心态")));
			((RadioButton) test.findViewById(R.id.radio1)).setChecked(true);
			test.findViewById(R.id.button_next).performClick();
			((RadioButton) test.findViewById(R.id.radio1)).setChecked(true);
			test.findViewById(R.id.button_next).performClick();
			// With radio1 picked on both questions the confidence index is 60%, and with no review
			// question left the review index is 0%.
			assertTrue(question.getText().toString(), question.getText().toString().contains("考试信心指数：60%"));
			assertTrue(question.getText().toString().contains("复习情况指数：0%"));
		} finally {
			// Runs even when an assertion fails, because the property is global and later tests
			// would otherwise read the edited bank.
			System.setProperty("kaoshi.server", server);
		}
	}

	@Test
	public void trainingInOrderIsTimedAndUploadedAndOutOfOrderTapsDoNotAdvance() throws Exception {
		Activity home = HomeTest.home();
		// The training tab's activity is itself the xunlian_zzl screen, so no further intent is
		// followed.
		final xunlian_zzl training = (xunlian_zzl) fromGrid(home, R.id.GridView_fzgn, "专注力训练", "专注力训练");
		final TextView target = (TextView) training.findViewById(R.id.textView_num);
		// For each target n from 1 to 25 the button labelled n is found by scanning keyboard_btn1
		// to keyboard_btn25 by resource name and tapped; break stops after the first match.
		for (int n = 1; n <= 25; n++) {
			for (int b = 1; b <= 25; b++) {
				Button button = (Button) training.findViewById(training.getResources().getIdentifier("keyboard_btn" + b, "id", training.getPackageName()));
				// Only while the target is 2, tapping the button labelled 3 must leave the target
				// at 2, showing that out-of-order taps do not advance.
				if (n == 2 && button.getText().toString().equals("3")) {
					button.performClick();
					assertEquals("目标数字：2", target.getText().toString());
				}
			}
			for (int b = 1; b <= 25; b++) {
				Button button = (Button) training.findViewById(training.getResources().getIdentifier("keyboard_btn" + b, "id", training.getPackageName()));
				if (button.getText().toString().equals("" + n)) {
					button.performClick();
					break;
				}
			}
		}
		// After 25 in-order taps the target view turns into the result line.
		assertTrue(target.getText().toString().startsWith("结束!成绩"));
		final TextView text = (TextView) training.findViewById(R.id.textView_xunlian_zzl_shuoming);
		// The rank text depends on the upload reply, hence the wait.
		assertTrue(AppHost.await(() -> text.getText().toString().contains("次训练中排第")));
	}
}
