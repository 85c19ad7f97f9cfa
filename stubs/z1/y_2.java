// Media3's Util under its lost name: `a` is SDK_INT.
package z1;

public final class y_2 {
    public static final int a = androidx.media3.common.util.Util.SDK_INT;
}
