/*
 * Static pass-throughs to AccessibilityEvent for the API 14 path, with records passed around as
 * plain Object.
 */
package accessibility;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityRecord;

/**
 * API 14 calls of EventCompat, passed straight to the framework.
 */
class EventIcs {

    static int getRecordCount(AccessibilityEvent event) {
        return event.getRecordCount();
    }

    static Object getRecord(AccessibilityEvent event, int index) {
        return event.getRecord(index);
    }

    /**
     * Appends record after the event's existing records; anything but an AccessibilityRecord fails
     * the cast with ClassCastException.
     */
    static void setSource(AccessibilityEvent event, Object record) {
        event.appendRecord((AccessibilityRecord) record);
    }
}
