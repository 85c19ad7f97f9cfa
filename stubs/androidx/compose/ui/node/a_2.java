// Stands in for Compose's internal LayoutNode, which DataHolder2's copy of DepthSortedSetsForDifferentPasses adds
// to its sets and MediaUtils' copy of DragAndDropNode's contains check reads (its node chain `P` with the outer
// coordinator `b`: attached `E()`, packed size `v`).
package androidx.compose.ui.node;

public class a_2 {
    public final Nodes P = new Nodes();

    public static final class Nodes {
        public final Coordinator b = new Coordinator();
    }

    public static final class Coordinator {
        public long v;

        public boolean E() {
            return false;
        }
    }
}
