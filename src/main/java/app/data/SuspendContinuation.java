/*
 * Holds the resumable state for PlaylistStoreKt.computeCacheBytes and, when resumed, re-enters
 * that function with itself as the continuation.
 */
package app.data;

public final class SuspendContinuation extends Q4.ContinuationImpl {
    public long savedLong;
    public PlaylistSourceDao dao;
    // The sign bit marks a resumed call.
    public int label;
    public Object result;

    public SuspendContinuation(O4.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes -2147483647 with its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return PlaylistStoreKt.computeCacheBytes(null, null, this);
    }
}
