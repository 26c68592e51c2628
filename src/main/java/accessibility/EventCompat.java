/*
 * Gives static access to the record methods of AccessibilityEvent, picking one implementation in a
 * static initializer by SDK level. From level 14 calls go to EventIcs; below it a no-op base
 * reports zero records and returns null. Records cross the boundary as plain Object: they are
 * wrapped in RecordCompat on the way out and unwrapped with getImpl on the way in.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public class EventCompat {

    /**
     * Set once by the static block below, before any static method can run; every public call goes
     * through it.
     */
    private static EventImpl provider;

    /**
     * AccessibilityEvent's event types from API 14 on, under the framework's names. Each is a
     * single bit, from 0x80 up to 0x200000, so types can be OR-ed together; TYPES_ALL_MASK is -1,
     * which has every bit set.
     */
    public static final int TYPE_VIEW_HOVER_ENTER = 0x00000080;
    public static final int TYPE_VIEW_HOVER_EXIT = 0x00000100;
    public static final int TYPE_TOUCH_EXPLORATION_GESTURE_START = 0x00000200;
    public static final int TYPE_TOUCH_EXPLORATION_GESTURE_END = 0x00000400;
    public static final int TYPE_WINDOW_CONTENT_CHANGED = 0x00000800;
    public static final int TYPE_VIEW_SCROLLED = 0x00001000;
    public static final int TYPE_VIEW_TEXT_SELECTION_CHANGED = 0x00002000;
    public static final int TYPE_ANNOUNCEMENT = 0x00004000;
    public static final int TYPE_VIEW_ACCESSIBILITY_FOCUSED = 0x00008000;
    public static final int TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED = 0x00010000;
    public static final int TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY = 0x00020000;
    public static final int TYPE_GESTURE_DETECTION_START = 0x00040000;
    public static final int TYPE_GESTURE_DETECTION_END = 0x00080000;
    public static final int TYPE_TOUCH_INTERACTION_START = 0x00100000;
    public static final int TYPE_TOUCH_INTERACTION_END = 0x00200000;
    public static final int TYPES_ALL_MASK = -1;

    private EventCompat() {
        /* no instance */
    }

    static {
        // Decided at class load and kept for the life of the process; on level 13 or lower every
        // call becomes a no-op through EventImplBase.
        if (Build.VERSION.SDK_INT >= 14) {
            provider = new EventImplApi14();
        } else {
            provider = new EventImplBase();
        }
    }

    /**
     * Below level 14 this returns 0 whatever the event holds.
     */
    public static int getRecordCount(AccessibilityEvent event) {
        return provider.getRecordCount(event);
    }

    public static void setSource(AccessibilityEvent event,
                                 RecordCompat record) {
        // record must be non-null, because getImpl is called on it before the provider runs; below
        // level 14 the source is quietly not set.
        provider.setSource(event, record.getImpl());
    }

    public static RecordCompat getRecord(AccessibilityEvent event,
                                         int index) {
        // Always returns a new wrapper, even below level 14, where the wrapped object is null.
        return new RecordCompat(provider.getRecord(event, index));
    }

    public static RecordCompat wrapRecord(
            AccessibilityEvent event) {
        // Unlike getRecord, this skips the provider and hands the event itself to the RecordCompat
        // constructor.
        return new RecordCompat(event);
    }

    /**
     * The seam between the SDK-independent facade and the per-level code; records are typed
     * Object, so no level-14 record class appears in its signatures.
     */
    static interface EventImpl {

        int getRecordCount(AccessibilityEvent event);

        void setSource(AccessibilityEvent event, Object record);

        Object getRecord(AccessibilityEvent event, int index);
    }

    /**
     * Fallback below level 14: it reports no records, ignores setSource and returns null for any
     * index.
     */
    static class EventImplBase implements EventImpl {

        @Override
        public int getRecordCount(AccessibilityEvent event) {
            return 0;
        }

        @Override
        public void setSource(AccessibilityEvent event, Object record) {
        }

        @Override
        public Object getRecord(AccessibilityEvent event, int index) {
            return null;
        }
    }

    /**
     * Overrides all three methods to forward to EventIcs; the static block creates it only when
     * SDK_INT is at least 14.
     */
    static class EventImplApi14 extends EventImplBase {

        @Override
        public void setSource(AccessibilityEvent event, Object record) {
            EventIcs.setSource(event, record);
        }

        @Override
        public Object getRecord(AccessibilityEvent event, int index) {
            return EventIcs.getRecord(event, index);
        }

        @Override
        public int getRecordCount(AccessibilityEvent event) {
            return EventIcs.getRecordCount(event);
        }
    }
}
