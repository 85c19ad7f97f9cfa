// Media3's BundleCollectionUtil, Assertions and Log statics under their lost name (R8 merged them): `s` is fromBundleList.
package z1;

import android.os.Bundle;
import androidx.media3.common.util.BundleCollectionUtil;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class c_2 {
    @SuppressWarnings("unchecked")
    public static <T> ImmutableList<T> s(List<Bundle> list, Function<? super Bundle, ? extends T> fromBundle) {
        return BundleCollectionUtil.fromBundleList((Function<Bundle, T>) fromBundle, list);
    }

    /** Media3's Assertions.checkState (`l`) and checkArgument (`d`), and Log.w (`F`). */
    public static void l(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }

    public static void d(String message, boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression, message);
    }

    public static void F(String tag, String message) {
        androidx.media3.common.util.Log.w(tag, message);
    }

    /** Log.e (`q`). */
    public static void q(String tag, String message) {
        androidx.media3.common.util.Log.e(tag, message);
    }
}
