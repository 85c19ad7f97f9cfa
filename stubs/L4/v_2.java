// Stands in for kotlin's EmptyList under its lost name (`t`: the empty list).
package L4;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class v_2 extends AbstractList<Object> implements RandomAccess {
    public static final v_2 t = new v_2();

    private v_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
