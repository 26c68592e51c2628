package accessibility;

/**
 * Wraps an AccessibilityRecord (or null below API 14) for EventCompat.
 */
public class RecordCompat {

    private final Object impl;

    public RecordCompat(Object impl) {
        this.impl = impl;
    }

    public Object getImpl() {
        return impl;
    }
}
