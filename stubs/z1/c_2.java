// Media3's BundleCollectionUtil under its lost name: `s` is fromBundleList.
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
}
