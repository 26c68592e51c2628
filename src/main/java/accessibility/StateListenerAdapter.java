/*
 * Implements the platform AccessibilityStateChangeListener and passes each enabled flag unchanged
 * to the StateCallback it was built with.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

final class StateListenerAdapter implements AccessibilityManager.AccessibilityStateChangeListener {

	final ManagerDelegate.StateCallback callback;

	StateListenerAdapter(ManagerDelegate.StateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAccessibilityStateChanged(boolean enabled) {
		callback.onStateChanged(enabled);
	}
}
