// Stands in for Compose's internal pointer-input NodeParent (its children `a`, buildCache `a`, cleanUpHits `c`),
// as DataHolder2's copy of HitPathTracker reads it.
package n0;

import androidx.compose.ui.layout.LayoutCoordinates;

public class i_2 {
    public final Vector a = new Vector();

    public boolean a(Object changes, LayoutCoordinates coordinates, F.D_2 event, boolean isInBounds) {
        boolean changed = false;
        for (int i = 0; i < a.v; i++) {
            changed = ((h_2) a.t[i]).a(changes, coordinates, event, isInBounds) || changed;
        }
        return changed;
    }

    public void c(F.D_2 event) {
    }

    /** Stands in for Compose's MutableVector of children: its size `v`, content `t` and add `c`. */
    public static final class Vector {
        public int v;
        public Object[] t = new Object[16];

        public void c(Object item) {
            if (v == t.length) t = java.util.Arrays.copyOf(t, v * 2);
            t[v++] = item;
        }
    }
}
