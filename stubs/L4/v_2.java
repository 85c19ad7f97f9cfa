// Stands in for kotlin's EmptyList under its lost name (`t`: the empty list).
package L4;

import java.util.List;

public final class v_2 {
    public static final List<Object> t = kotlin.collections.CollectionsKt.emptyList();

    private v_2() {
    }
}
