// Stands in for kotlin's CollectionsKt facade under another lost name: `d0` is listOf(vararg elements).
package L4;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    @SafeVarargs
    public static <T> List<T> d0(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
