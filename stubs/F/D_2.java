// Stands in for Compose's internal DepthSortedSet (its set `w`, add `c`, contains `d`) and InternalPointerEvent
// (its changes `v`), which R8 merged into one class, as DataHolder2's copies read them.
package F;

import java.util.TreeSet;

public class D_2 {
    public final TreeSet<androidx.compose.ui.node.a_2> w = new TreeSet<>((a, b) -> Integer.compare(a.hashCode(), b.hashCode()));
    public Object v;

    public D_2(int kind, byte extraAssertions) {
    }

    public void c(androidx.compose.ui.node.a_2 node) {
        w.add(node);
    }

    public boolean d(androidx.compose.ui.node.a_2 node) {
        return w.contains(node);
    }
}
