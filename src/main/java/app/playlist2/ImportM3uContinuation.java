/*
 * Keeps the state of a suspended PlaylistRepository.importM3u call, such as two strings, a boolean
 * flag and two saved repository references, and re-enters importM3u with itself on resume.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.importM3u. */
public final class ImportM3uContinuation extends ContinuationImpl {
    public String aid;
    public PlaylistRepository dao;
    public boolean localhostOk;
    public Object result;
    public int rc;
    public PlaylistRepository rl;
    public final /* synthetic */ PlaylistRepository r;
    public String raw;

    public ImportM3uContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in rc flags the resume; rc 0 becomes Integer.MIN_VALUE.
        this.rc |= Integer.MIN_VALUE;
        return this.r.importM3u(null, null, this);
    }
}
