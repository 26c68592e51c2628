/*
 * Makes direct calls on AccessibilityManager that take plain Object listeners and return raw
 * Lists, so callers never name the platform listener type. Listener objects come from
 * newStateListener as StateListenerAdapter instances.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

import java.util.List;

class ManagerDelegate {

	interface StateCallback {
		void onStateChanged(boolean isEnabled);
	}

	public static Object newStateListener(StateCallback callback) {
		return new StateListenerAdapter(callback);
	}

	public static boolean addStateListener(AccessibilityManager manager,
			Object listener) {
		// Casts the Object back to the platform listener type; an object not made by
		// newStateListener fails here with a ClassCastException.
		return manager
				.addAccessibilityStateChangeListener((AccessibilityManager.AccessibilityStateChangeListener) listener);
	}

	public static boolean removeStateListener(AccessibilityManager manager,
			Object listener) {
		return manager
				.removeAccessibilityStateChangeListener((AccessibilityManager.AccessibilityStateChangeListener) listener);
	}

	public static List getEnabledServices(AccessibilityManager manager,
			int feedbackTypeFlags) {
		return manager.getEnabledAccessibilityServiceList(feedbackTypeFlags);
	}

	public static List getInstalledServices(AccessibilityManager manager) {
		return manager.getInstalledAccessibilityServiceList();
	}

	public static boolean isTouchExplorationEnabled(AccessibilityManager manager) {
		return manager.isTouchExplorationEnabled();
	}
}
