/*
 * Keeps the state of a suspended PlaylistRepository.reimportSource call, including a target source
 * entity, an int and a state object, and calls reimportSource again with itself on resume.
 */
package app.playlist2;

import app.data.PlaylistSourceEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.reimportSource. */
public final class ReimportSourceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public Object state;
    public int targetChannels;
    public PlaylistSourceEntity targetSource;

    public ReimportSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so rc 3 becomes -2147483645 and the low bits survive.
        this.rc |= Integer.MIN_VALUE;
        return this.r.reimportSource(0L, null, this);
    }
}
