/*
 * Keeps the state of a suspended PlaylistRepository.fetchPlaylistData call, with a saved
 * repository and source entity, and calls fetchPlaylistData again with itself when resumed.
 */
package app.playlist2;

import app.data.PlaylistSourceEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.fetchPlaylistData. */
public final class FetchPlaylistDataContinuation extends ContinuationImpl {
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public PlaylistSourceEntity source;

    public FetchPlaylistDataContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in rc marks this object as resumed; rc 3 becomes -2147483645.
        this.rc |= Integer.MIN_VALUE;
        return this.r.fetchPlaylistData(null, this);
    }
}
