/*
 * Wraps AccessibilityManager state listeners, service lists and touch-exploration status in static
 * calls, picking a per-SDK implementation once at class load. From level 14 each call goes to
 * ManagerDelegate; below it the base returns false or an empty list. A StateListener builds its
 * platform listener in its constructor: ManagerImplApi14 wraps it in a ListenerBridge, which
 * ManagerDelegate wraps in a StateListenerAdapter. That adapter is the object added to and removed
 * from the manager. Removal therefore passes the same stored adapter, so it needs the
 * StateListener instance that was added.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.util.Collections;
import java.util.List;

public class ManagerCompat {

    /**
     * Chosen once in the static block; StateListener's constructor also reads it, and that access
     * triggers class initialization, so it is already set by then.
     */
    private static ManagerImpl provider;

    static {
        // Below level 14, ManagerImplBase makes listeners inert: add and remove return false and
        // both lists are empty.
        if (Build.VERSION.SDK_INT >= 14) {
            provider = new ManagerImplApi14();
        } else {
            provider = new ManagerImplBase();
        }
    }

    /**
     * From level 14 this returns whatever the platform add call reports; below it, always false.
     */
    public static boolean addStateListener(AccessibilityManager manager,
                                           StateListener listener) {
        return provider.addStateListener(manager, listener);
    }

    public static boolean removeStateListener(AccessibilityManager manager,
                                              StateListener listener) {
        return provider.removeStateListener(manager, listener);
    }

    /**
     * Raw List holding the platform's installed-service entries; below level 14 it is an immutable
     * empty list.
     */
    public static List getInstalledServices(AccessibilityManager manager) {
        return provider.getInstalledServices(manager);
    }

    /**
     * feedbackTypeFlags is passed unchanged to the platform's enabled-service filter.
     */
    public static List getEnabledServices(AccessibilityManager manager,
                                          int feedbackTypeFlags) {
        return provider.getEnabledServices(manager, feedbackTypeFlags);
    }

    public static boolean isTouchExplorationEnabled(AccessibilityManager manager) {
        return provider.isTouchExplorationEnabled(manager);
    }

    /**
     * Subclass this and implement onStateChanged; the platform-side listener is created once, in
     * the constructor, and kept for the object's life.
     */
    public static abstract class StateListener {

        /**
         * Platform listener for this instance, null below level 14; add and remove both hand this
         * same object to the manager.
         */
        final Object listener;

        public StateListener() {
            // Passes this before the subclass constructor body has run; the bridge only stores the
            // reference, so nothing calls onStateChanged until the listener is added.
            this.listener = provider.newStateListener(this);
        }

        public abstract void onStateChanged(boolean isEnabled);
    }

    static interface ManagerImpl {

        Object newStateListener(StateListener callback);

        boolean addStateListener(AccessibilityManager manager,
                                 StateListener listener);

        boolean removeStateListener(AccessibilityManager manager,
                                    StateListener listener);

        List getInstalledServices(AccessibilityManager manager);

        List getEnabledServices(AccessibilityManager manager,
                                int feedbackTypeFlags);

        boolean isTouchExplorationEnabled(AccessibilityManager manager);
    }

    /**
     * Fallback below level 14: it makes no listener object, and every query reports nothing.
     */
    static class ManagerImplBase implements ManagerImpl {

        @Override
        public Object newStateListener(StateListener callback) {
            return null;
        }

        @Override
        public boolean addStateListener(AccessibilityManager manager,
                                        StateListener listener) {
            return false;
        }

        @Override
        public boolean removeStateListener(AccessibilityManager manager,
                                           StateListener listener) {
            return false;
        }

        @Override
        public List getInstalledServices(AccessibilityManager manager) {
            return Collections.emptyList();
        }

        @Override
        public List getEnabledServices(AccessibilityManager manager,
                                       int feedbackTypeFlags) {
            return Collections.emptyList();
        }

        @Override
        public boolean isTouchExplorationEnabled(AccessibilityManager manager) {
            return false;
        }
    }

    /**
     * Forwards every call to ManagerDelegate; the static block uses it only when SDK_INT is at
     * least 14.
     */
    static class ManagerImplApi14 extends ManagerImplBase {

        @Override
        public Object newStateListener(final StateListener callback) {
            // The ListenerBridge wraps the callback, ManagerDelegate wraps the bridge in a
            // StateListenerAdapter, and that adapter is returned to become StateListener.listener.
            return ManagerDelegate.newStateListener(new ListenerBridge(this, callback));
        }

        @Override
        public boolean addStateListener(AccessibilityManager manager,
                                        StateListener listener) {
            // listener.listener was made by newStateListener above, so it is a
            // StateListenerAdapter and the cast in ManagerDelegate holds.
            return ManagerDelegate.addStateListener(manager, listener.listener);
        }

        @Override
        public boolean removeStateListener(AccessibilityManager manager,
                                           StateListener listener) {
            return ManagerDelegate.removeStateListener(manager,
                    listener.listener);
        }

        @Override
        public List getInstalledServices(AccessibilityManager manager) {
            return ManagerDelegate.getInstalledServices(manager);
        }

        @Override
        public List getEnabledServices(AccessibilityManager manager,
                                       int feedbackTypeFlags) {
            return ManagerDelegate
                    .getEnabledServices(manager, feedbackTypeFlags);
        }

        @Override
        public boolean isTouchExplorationEnabled(AccessibilityManager manager) {
            return ManagerDelegate.isTouchExplorationEnabled(manager);
        }

    }

}
