/*
 * Keeps the state of a suspended PlaylistRepository.reloadFromUrl call, with a saved url string
 * and repository reference, and re-enters reloadFromUrl with itself when resumed.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.reloadFromUrl. */
public final class ReloadFromUrlContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public String url;

    public ReloadFromUrlContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume; rc 1 becomes -2147483647.
        this.rc |= Integer.MIN_VALUE;
        return this.r.reloadFromUrl(null, this);
    }
}
