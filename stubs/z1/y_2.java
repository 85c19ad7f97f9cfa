// Media3's Util under its lost name: `a` is SDK_INT.
package z1;

public final class y_2 {
    public static final int a = androidx.media3.common.util.Util.SDK_INT;
    /** EMPTY_BYTE_ARRAY. */
    public static final byte[] f = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;

    /** Util.createHandlerForCurrentLooper (`n`), usToMs (`h0`), msToUs (`R`). */
    public static android.os.Handler n(android.os.Handler.Callback callback) {
        return androidx.media3.common.util.Util.createHandlerForCurrentLooper(callback);
    }

    public static long h0(long timeUs) {
        return androidx.media3.common.util.Util.usToMs(timeUs);
    }

    public static long R(long timeMs) {
        return androidx.media3.common.util.Util.msToUs(timeMs);
    }
}
