/*
 * Keeps the state of a suspended PlaylistRepository.resetCaches call and re-enters resetCaches
 * with itself when resumed.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.resetCaches. */
public final class ResetCachesContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;

    public ResetCachesContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the resume; rc 2 becomes -2147483646, low bits kept.
        this.rc |= Integer.MIN_VALUE;
        return this.r.resetCaches(this);
    }
}
