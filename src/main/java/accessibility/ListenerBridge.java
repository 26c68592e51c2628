/*
 * Adapts a ManagerCompat.StateListener to ManagerDelegate.StateCallback, so state changes reported
 * through the delegate reach the listener's onStateChanged unchanged.
 */
package accessibility;

class ListenerBridge implements ManagerDelegate.StateCallback {
    final ManagerCompat.ManagerImplApi14 outer;
    final ManagerCompat.StateListener callback;

    ListenerBridge(ManagerCompat.ManagerImplApi14 outer, ManagerCompat.StateListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(boolean isEnabled) {
        callback.onStateChanged(isEnabled);
    }
}
