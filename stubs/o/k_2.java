// Stands in for androidx.collection's private DELETED marker of LongSparseArray.
package o;

public final class k_2 {
    public static final Object a = new Object();
}
