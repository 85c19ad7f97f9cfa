/*
 * Keeps the state of a suspended PlaylistRepository.flushPending call and re-enters flushPending
 * with itself once a result arrives.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.flushPending. */
public final class FlushPendingContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;

    public FlushPendingContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of rc keep their value across the resume.
        this.rc |= Integer.MIN_VALUE;
        return this.r.flushPending(this);
    }
}
