/*
 * Keeps the state of a suspended PlaylistRepository.syncSourceById call, with a saved repository
 * reference, and re-enters syncSourceById with itself on resume.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.syncSourceById. */
public final class SyncSourceByIdContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;

    public SyncSourceByIdContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit only; rc 3 becomes -2147483645.
        this.rc |= Integer.MIN_VALUE;
        return this.r.syncSourceById(0L, this);
    }
}
