/*
 * Keeps the state of a suspended PlaylistRepository.refreshSource call, with a saved source
 * entity, a flag and a repository reference, and re-enters refreshSource with itself on resume.
 */
package app.playlist2;

import app.data.PlaylistSourceEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.refreshSource. */
public final class RefreshSourceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public boolean ready;
    public PlaylistSourceEntity source;

    public RefreshSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing the sign bit flags a resume; rc 2 becomes -2147483646.
        this.rc |= Integer.MIN_VALUE;
        return this.r.refreshSource(null, false, this);
    }
}
