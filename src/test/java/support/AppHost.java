package support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import exam.namespace.MainActivity;
import exam.namespace.hello;

/**
 * The host's part of a start: what a phone gives the app (a device id and the phone-state
 * permission), the stand-in server, and the main looper run while the app's threads work.
 */
public final class AppHost {

	public static final String DEVICE_ID = "861234567890123";

	private AppHost() {
	}

	public static void givePhone() throws Exception {
		StubServer.start();
		new java.io.File("/sdcard").mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	/** Runs the main looper until the condition holds (at most 20 s). */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Selects a tab as the app does and opens its screen from the tab's intent. */
	public static Activity openTab(String tag) throws Exception {
		MainActivity.selectTab(tag);
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(MainActivity.tabHost).getSpecByTag(tag)))
				.getContentAsIntent();
		return open(intent);
	}

	/** Opens the screen an intent of the app names, as the system would. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The in-memory state a new process of the app would start with. */
	public static void freshProcess() {
		common.AppConfig.levelReply = "";
		common.AppConfig.adListText = "";
		common.AppConfig.introText = "";
		common.AppConfig.opinionListText = "";
		common.AppConfig.helpText = "";
		common.AppConfig.softwareCache = "";
		common.AppConfig.newsListText = "";
		common.AppConfig.nickname = "";
		common.AppConfig.questionState = 0;
		common.AppConfig.updateCheckCount = 1;
		common.AppConfig.questionsPerPage = 7;
		common.AppConfig.nightMode = false;
		common.AppConfig.dimAlpha = 130;
		common.AppConfig.maxAlpha = 255;
		common.AppConfig.enabledFlag = 1;
		common.AppConfig.cacheMode = 2;
		common.AppConfig.forumLoginState = 0;
		common.AppConfig.databaseBusy = 0;
		common.AppConfig.resetSectionScores();
		java.util.Arrays.fill(common.AppConfig.savedStamps, null);
		java.util.Arrays.fill(common.AppConfig.bitmapCache, null);
	}

	/** Taps a text field, as a user does before typing, so it has the focus. */
	public static void focus(Activity screen, int field) {
		shadowOf(screen).setCurrentFocus(screen.findViewById(field));
	}

	/** Starts the app from its launcher and follows it into MainActivity. */
	public static MainActivity start() throws Exception {
		freshProcess();
		givePhone();
		final Activity splash = Robolectric.buildActivity(hello.class).setup().get();
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		if (next[0] == null) {
			throw new IllegalStateException("the start did not reach MainActivity");
		}
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}
}
