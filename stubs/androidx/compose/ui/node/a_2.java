// Stands in for Compose's internal LayoutNode, which DataHolder2's copy of DepthSortedSetsForDifferentPasses adds
// to its sets and MediaUtils' copy of DragAndDropNode's contains check reads (its node chain `P` with the outer
// coordinator `b`: attached `E()`, packed size `v`), and whose children ActionRunner's kind 19 copy of
// MeasurePassDelegate.layoutChildren walks (the children `u()` and `m()`, the inner coordinator `P.c` with its
// lookahead delegate `w0()`, the layout delegate `Q` with its measure pass `p`), and whose positioned callbacks
// DataHolder's copy of dispatchOnPositionedCallbacks sends (the layout state and pending flags of `Q`, `Y` deactivated,
// `D()` placed, the chain's `head`, `X_3` needing the callbacks, the children's `count` and `items`), and whose outer
// coordinator n1.b_2's kind 7 places, whose owner `B` DispatchLambda2 kind 7 reads, and whose chain's head and tail its kind 6 walks (its wrapper `D` with its placement scope `A`; where q0.P_2 placed it).
package androidx.compose.ui.node;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final Nodes P = new Nodes();
    public final LayoutDelegate Q = new LayoutDelegate();
    public final List<Object> children = new ArrayList<>();
    public boolean Y;
    public Object B;
    public boolean X_3;

    public boolean D() {
        return Q.p.placed;
    }

    /** The children as a MutableVector: their count `v` and the array `t`. */
    public Vector u() {
        Vector vector = new Vector();
        vector.t = children.toArray();
        vector.v = vector.t.length;
        vector.items = vector.t;
        vector.count = vector.v;
        return vector;
    }

    public List<Object> m() {
        return children;
    }

    /** The node chain (`app.compose.S_2`): its head `e` and tail `d` as the focus and semantics walks read them. */
    public static final class Nodes {
        public modifier.ModifierNode head = new modifier.ModifierNode();
        public androidx.compose.ui.Modifier.Node e;
        public androidx.compose.ui.Modifier.Node d;
        public final Coordinator b = new Coordinator();
        public final Coordinator c = new Coordinator();
    }

    public static final class Coordinator {
        public long v;
        public Lookahead a0;
        public Coordinator D;
        public Object A;
        public long position;
        public float zIndex;
        public Object layerBlock;

        public boolean E() {
            return false;
        }

        public Lookahead w0() {
            return a0;
        }
    }

    /** A coordinator's lookahead delegate: whether it is placing for alignment (`z`). */
    public static final class Lookahead {
        public boolean z;
    }

    public static final class LayoutDelegate {
        public int state = 5;
        public boolean measurePending;
        public boolean layoutPending;
        public MeasurePass p = new MeasurePass();
    }

    /** The measure pass: previous and current place order (`z`, `A`), usage by the parent (`B`), alignment lines (`H`). */
    public static final class MeasurePass {
        public int z;
        public int A = Integer.MAX_VALUE;
        public int B;
        public final AlignmentLines H = new AlignmentLines();
        public boolean placed = true;

        /** Marks the subtree as not placed. */
        public void e0() {
            placed = false;
        }
    }

    /** Whether the alignment lines are used during the parent's layout, now (`d`) and before (`e`). */
    public static final class AlignmentLines {
        public boolean d;
        public boolean e;
    }

    public static final class Vector {
        public int v;
        public Object[] t;
        public int count;
        public Object[] items;
    }
}
