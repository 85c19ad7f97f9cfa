// Stands in for Compose's internal pointer-input Node (its modifier node `b`, pointer ids `c`, isIn flag `h`,
// main pass `h`, final pass `g`), as DataHolder2's copy of HitPathTracker reads it.
package n0;

import androidx.collection.MutableLongList;
import androidx.compose.ui.Modifier;

public class h_2 extends i_2 {
    public final Modifier.Node b;
    public final MutableLongList c = new MutableLongList(16);
    public boolean h;

    public h_2(Modifier.Node modifierNode) {
        b = modifierNode;
    }

    public boolean h(F.D_2 event, boolean isInBounds) {
        return h;
    }

    public boolean g(F.D_2 event) {
        return h;
    }
}
