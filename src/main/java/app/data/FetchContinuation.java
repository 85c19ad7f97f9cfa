package app.data;

import java.util.List;

/**
 * Resumption state for PlaylistStoreKt.replaceFavorites. It is re-entered with null arguments and
 * this object.
 */
public final class FetchContinuation extends Q4.c_2 {
    public ElementWrapper target;
    public List items;
    public int label;
    public Object result;

    public FetchContinuation(O4.d_2 continuation) {
        super(continuation);
    }

    // Flags the call as a resumption before re-entering the suspend function
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistStoreKt.replaceFavorites(null, null, this);
    }
}
