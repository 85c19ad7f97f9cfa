/*
 * Keeps the state of a suspended PlaylistRepository.refreshAllSources call and re-enters
 * refreshAllSources with itself when resumed.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.refreshAllSources. */
public final class RefreshAllSourcesContinuation extends ContinuationImpl {
    public final /* synthetic */ PlaylistRepository r;

    public PlaylistRepository rl;
    public Object result;
    public int rc;

    public RefreshAllSourcesContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of rc flags the resume; rc 0 becomes Integer.MIN_VALUE while its low bits
        // stay zero.
        this.rc |= Integer.MIN_VALUE;
        return this.r.refreshAllSources(this);
    }
}
