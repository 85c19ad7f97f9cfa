/*
 * Keeps the state of a suspended PlaylistRepository.upsertSource call, with a state object and
 * repository reference, and re-enters upsertSource with itself when resumed.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.upsertSource. */
public final class UpsertSourceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public Object state;

    public UpsertSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in rc's sign bit; rc 2 becomes -2147483646.
        this.rc |= Integer.MIN_VALUE;
        return this.r.upsertSource(null, this);
    }
}
