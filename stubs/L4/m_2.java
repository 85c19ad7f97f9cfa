// Stands in for kotlin's CollectionsKt facade under its lost name (`x0`: firstOrNull of a list, `v0`: first, `E0`: lastOrNull, `y0`: getOrNull of an index).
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

    public static <T> T E0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** sortedWith (`M0`). */
    public static <T> List<T> M0(Iterable<? extends T> items, java.util.Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    /** joinTo with the separator "\n" that R8 folded in, prefix, postfix, limit and truncation at their defaults (mask). */
    public static <T> Appendable B0(Iterable<? extends T> items, Appendable buffer, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform, int mask) {
        return kotlin.collections.CollectionsKt.joinTo(items, buffer, "\n", "", "", -1, "...", transform);
    }

    /** plus of a collection and another (`H0`). */
    public static <T> List<T> H0(java.util.Collection<? extends T> first, Iterable<? extends T> second) {
        return kotlin.collections.CollectionsKt.plus(first, second);
    }

    public static <T> T y0(int index, List<? extends T> list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }
}
