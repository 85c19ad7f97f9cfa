// Stands in for Kotlin's internal kotlin.collections.builders.ListBuilder as it was before Kotlin 2.0 (its backing list, length, read-only flag and empty instance), which ListUtil's copy of build() reads; a list of its
// first `v` elements of its array, as DispatchLambda2 kind 23 lists it.
package M4;

public class b_2<E> extends java.util.AbstractList<E> {
    public static final b_2<Object> z = new b_2<>();

    public b_2<E> x;
    public int v;
    public boolean w;
    public Object[] array = new Object[0];

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        java.util.Objects.checkIndex(index, v);
        return (E) array[index];
    }

    @Override
    public int size() {
        return v;
    }

    public void p() {
        if (w) throw new UnsupportedOperationException();
    }
}
