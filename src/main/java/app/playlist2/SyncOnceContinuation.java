/*
 * Keeps the state of a suspended PlaylistRepository.syncOnce call and resumes it through the
 * static syncOnce, passing the owning repository explicitly.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.syncOnce. */
public final class SyncOnceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;

    public SyncOnceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; rc 1 becomes -2147483647.
        this.rc |= Integer.MIN_VALUE;
        return PlaylistRepository.syncOnce(this.r, this);
    }
}
