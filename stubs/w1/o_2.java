// Stands in for Media3's FlagSet with its private flags (`a`) and get (`b`), as MultiTypeHolder's copy of
// AnalyticsListener.Events reads them.
package w1;

import android.util.SparseBooleanArray;

public final class o_2 {
    public final SparseBooleanArray a = new SparseBooleanArray();

    public int b(int index) {
        return a.keyAt(index);
    }
}
