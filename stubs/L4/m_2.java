// Stands in for kotlin's CollectionsKt facade under its lost name (`x0`: firstOrNull of a list, `v0`: first).
package L4;

import java.util.List;

public final class m_2 {
    private m_2() {
    }

    public static <T> T x0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static <T> T v0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** sortedWith (`M0`). */
    public static <T> List<T> M0(Iterable<? extends T> items, java.util.Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    /** plus of a collection and another (`H0`). */
    public static <T> List<T> H0(java.util.Collection<? extends T> first, Iterable<? extends T> second) {
        return kotlin.collections.CollectionsKt.plus(first, second);
    }
}
