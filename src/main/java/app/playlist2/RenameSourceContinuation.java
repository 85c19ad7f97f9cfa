/*
 * Keeps the state of a suspended PlaylistRepository.renameSource call, with a state object and
 * repository reference, and re-enters renameSource with itself on resume.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.renameSource. */
public final class RenameSourceContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public Object state;

    public RenameSourceContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.rc |= Integer.MIN_VALUE;
        // renameSource takes this continuation as its second argument, not its last as the other
        // repository calls here do.
        return this.r.renameSource(0L, this, null);
    }
}
