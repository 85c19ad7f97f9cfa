// Stands in for RecyclerView's package-private ViewInfoStore.InfoRecord (flags `a`, pre and post info `b`, `c`,
// pool `d`, obtain `a()`), as DataHolder2's copy of ViewInfoStore reads it.
package T2;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class e0_2 {
    public static final Pools.Pool<e0_2> d = new Pools.SimplePool<>(20);
    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static e0_2 a() {
        e0_2 record = d.acquire();
        return record == null ? new e0_2() : record;
    }
}
