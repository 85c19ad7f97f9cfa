/*
 * Holds the saved state of a suspended PlaylistRepository.getActiveSource call; on resume,
 * invokeSuspend records the result and calls getActiveSource again with this object.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.getActiveSource. */
public final class ActiveSourceContinuation extends ContinuationImpl {
    public final /* synthetic */ PlaylistRepository r;

    public Object firstState;
    public Object secondState;
    public long savedLong;
    public Object result;
    public int rc;

    public ActiveSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumed call while the low bits stay, so rc 1 becomes
        // -2147483647.
        this.rc |= Integer.MIN_VALUE;
        return this.r.getActiveSource(this);
    }
}
