/*
 * Checks under Robolectric that tests run with the app's own package, resources and Application
 * class.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import gajczs.kaoshi.namespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

	@Test
	public void resourcesAndManifestAreTheApps() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("gajczs.kaoshi.namespace", context.getPackageName());
		// The app_namespace string must equal the package name.
		assertEquals(context.getPackageName(), context.getString(R.string.app_namespace));
		// CrashApplication must be the Application that tests get.
		assertEquals(CrashApplication.class, context.getClass());
	}
}
