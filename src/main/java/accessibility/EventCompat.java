package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Static facade that picks the AccessibilityEvent implementation once, by SDK level, when the
 * class loads.
 */
public class EventCompat {

    private static EventImpl provider;

    /**
     * Each flag is a single bit, from 0x80 up to 0x200000, so flags can be OR-ed together.
     * FLAG_ALL is -1, which has every bit set.
     */
    public static final int FLAG_128 = 0x00000080;
    public static final int FLAG_256 = 0x00000100;
    public static final int FLAG_512 = 0x00000200;
    public static final int FLAG_1024 = 0x00000400;
    public static final int FLAG_2048 = 0x00000800;
    public static final int FLAG_4096 = 0x00001000;
    public static final int FLAG_8192 = 0x00002000;
    public static final int FLAG_16384 = 0x00004000;
    public static final int FLAG_32768 = 0x00008000;
    public static final int FLAG_65536 = 0x00010000;
    public static final int FLAG_131072 = 0x00020000;
    public static final int FLAG_262144 = 0x00040000;
    public static final int FLAG_524288 = 0x00080000;
    public static final int FLAG_1048576 = 0x00100000;
    public static final int FLAG_2097152 = 0x00200000;
    public static final int FLAG_ALL = -1;

    private EventCompat() {
        /* no instance */
    }

    static {
        // From API 14, calls go to EventIcs. Below that, records are unsupported: the count is 0,
        // getRecord returns null and setSource does nothing.
        if (Build.VERSION.SDK_INT >= 14) {
            provider = new EventImplApi14();
        } else {
            provider = new EventImplBase();
        }
    }

    public static int getRecordCount(AccessibilityEvent event) {
        return provider.getRecordCount(event);
    }

    public static void setSource(AccessibilityEvent event,
                                 RecordCompat record) {
        // record must be non-null. Only its getImpl() result reaches the implementation.
        provider.setSource(event, record.getImpl());
    }

    public static RecordCompat getRecord(AccessibilityEvent event,
                                         int index) {
        // Below API 14 this wraps a null record, because the base getRecord returns null.
        return new RecordCompat(provider.getRecord(event, index));
    }

    public static RecordCompat wrapRecord(
            AccessibilityEvent event) {
        return new RecordCompat(event);
    }

    static interface EventImpl {

        int getRecordCount(AccessibilityEvent event);

        void setSource(AccessibilityEvent event, Object record);

        Object getRecord(AccessibilityEvent event, int index);
    }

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
