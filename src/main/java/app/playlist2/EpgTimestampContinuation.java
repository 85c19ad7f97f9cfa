/*
 * Keeps the state of a suspended PlaylistRepository.getEpgTimestamp call; resuming stores the
 * result and calls getEpgTimestamp again with this object.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.getEpgTimestamp. */
public final class EpgTimestampContinuation extends ContinuationImpl {
    public final /* synthetic */ PlaylistRepository r;

    public Object result;
    public int rc;

    public EpgTimestampContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in rc's sign bit, so rc 0 becomes Integer.MIN_VALUE.
        this.rc |= Integer.MIN_VALUE;
        return this.r.getEpgTimestamp(null, this);
    }
}
