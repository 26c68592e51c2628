package support;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import exam.namespace.MainActivity;
import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app from its launcher under Robolectric against the server named by -Dkaoshi.server
 * (or a stand-in it starts) and prints what the screen shows. Not one of the tests: run it with
 * mvn -B test -Dtest=LaunchApp -Dkaoshi.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		MainActivity main = AppHost.start();
		final android.app.Activity home = AppHost.openTab("首页");
		final TextView status = (TextView) home.findViewById(R.id.textView_mainlist);
		AppHost.await(() -> status.getText().length() > 0 && common.AppConfig.questionState == 5);
		System.out.println("title:  " + ((TextView) main.findViewById(R.id.textview_title)).getText());
		System.out.println("status: " + status.getText());
		System.out.println("tab:    " + MainActivity.tabHost.getCurrentTabTag());
		System.out.println("level:  " + common.AppConfig.questionsPerPage + ", question bank ready: "
				+ (common.AppConfig.questionState == 5));
		String tabs = "";
		for (java.lang.reflect.Field f : MainActivity.class.getFields()) {
			if (f.getName().startsWith("TAG_") && shadowOf(MainActivity.tabHost).getSpecByTag((String) f.get(null)) != null) {
				tabs += f.get(null) + " ";
			}
		}
		System.out.println("tabs:   " + tabs);
	}
}
