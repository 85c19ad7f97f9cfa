/*
 * Carries excludePendingFavorites' fields (target, list, set, label, result); invokeSuspend stores
 * the result, sets label's top bit, and re-enters that function with null arguments and itself.
 */
package app.data;

import java.util.List;
import java.util.Set;

public final class SetContinuation extends Q4.c_2 {
    public ChannelWriter target;
    public List list;
    public Set set;
    public int label;
    public Object result;

    public SetContinuation(O4.d_2 continuation) {
        super(continuation);
    }

    // Flags the call as a resumption before re-entering the suspend function
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistStoreKt.excludePendingFavorites(null, null, this);
    }
}
