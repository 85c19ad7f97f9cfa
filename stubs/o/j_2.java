// Stands in for androidx.collection.LongSparseArray's internal values array and garbage flag, as DataHolder2's copy of RecyclerView's ViewInfoStore reads them.
package o;

public class j_2<E> {
    public Object[] v = new Object[0];
    public boolean t;

    public int h() {
        return v.length;
    }

    @SuppressWarnings("unchecked")
    public E i(int index) {
        return (E) v[index];
    }
}
