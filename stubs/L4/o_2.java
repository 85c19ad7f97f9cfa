// Stands in for kotlin's CollectionsKt facade under another lost name (`k0`: collectionSizeOrDefault(iterable, 10), the
// initial size of a mapped list).
package L4;

public final class o_2 {
    private o_2() {
    }

    public static int k0(Iterable<?> items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
