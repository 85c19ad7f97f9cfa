/*
 * Keeps the state of a suspended PlaylistRepository.importXtream call, including several saved
 * strings, an int and a repository reference, and re-enters importXtream with itself when resumed.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.importXtream. */
public final class ImportXtreamContinuation extends ContinuationImpl {
    public PlaylistRepository rl;
    public String dao;
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;
    public String raw;
    public String server;
    public String user;
    public String savedText;
    public String otherText;
    public int savedInt;

    public ImportXtreamContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets rc's sign bit to flag the resume while its low bits are kept; rc 4 becomes
        // -2147483644.
        this.rc |= Integer.MIN_VALUE;
        return this.r.importXtream(null, null, null, null, null, null, this);
    }
}
