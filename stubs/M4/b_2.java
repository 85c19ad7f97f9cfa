// Stands in for Kotlin's internal kotlin.collections.builders.ListBuilder as it was before Kotlin 2.0 (its backing list, length, read-only flag and empty instance), which ListUtil's copy of build() reads.
package M4;

public class b_2<E> {
    public static final b_2<Object> z = new b_2<>();

    public b_2<E> x;
    public int v;
    public boolean w;

    public void p() {
        if (w) throw new UnsupportedOperationException();
    }
}
