/*
 * Keeps the state of a suspended PlaylistRepository.loadPlaylist call, with a saved Account, name,
 * showToast flag and state object, and calls loadPlaylist again with itself on resume.
 */
package app.playlist2;

import app.playlist.Account;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.loadPlaylist. */
public final class LoadPlaylistContinuation extends ContinuationImpl {
    public Account account;
    public String name;
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;
    public boolean showToast;
    public Object state;

    public LoadPlaylistContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // rc 1 becomes -2147483647: only the sign bit is added, marking a resume.
        this.rc |= Integer.MIN_VALUE;
        return this.r.loadPlaylist(null, null, false, this);
    }
}
