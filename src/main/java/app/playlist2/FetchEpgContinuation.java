/*
 * Keeps the state of a suspended PlaylistRepository.fetchEpg call, including an ArrayList and a
 * separate state object, and resumes it through the static fetchEpg.
 */
package app.playlist2;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.fetchEpg. */
public final class FetchEpgContinuation extends ContinuationImpl {
    public ArrayList collected;
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;
    public Object state;

    public FetchEpgContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.rc |= Integer.MIN_VALUE;
        // fetchEpg is static, so the owning repository is passed explicitly as its first argument.
        return PlaylistRepository.fetchEpg(this.r, null, null, this);
    }
}
