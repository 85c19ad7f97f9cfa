/*
 * Keeps the state of a suspended PlaylistRepository.refreshActiveSource call with one saved
 * repository reference, and calls refreshActiveSource again with itself on resume.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.refreshActiveSource. */
public final class RefreshActiveSourceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;

    public RefreshActiveSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the resume: rc 1 becomes -2147483647, low bits unchanged.
        this.rc |= Integer.MIN_VALUE;
        return this.r.refreshActiveSource(this);
    }
}
