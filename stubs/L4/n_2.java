// Stands in for kotlin's CollectionsKt facade under another lost name (`d0`: listOf of an array).
package L4;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    public static <T> List<T> d0(T[] items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
