/*
 * Keeps the state of a suspended PlaylistRepository.recordSyncLog call, with a FavoriteDao, a
 * long, a source id and two strings, and re-enters recordSyncLog with itself on resume.
 */
package app.playlist2;

import app.data.FavoriteDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.recordSyncLog. */
public final class RecordSyncLogContinuation extends ContinuationImpl {
    public long channelCount;
    public FavoriteDao dao;
    public Object result;
    public int rc;
    public final /* synthetic */ PlaylistRepository r;
    public String sourceId;
    public String savedText;
    public String otherText;

    public RecordSyncLogContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of rc is set; rc 2 becomes -2147483646.
        this.rc |= Integer.MIN_VALUE;
        return this.r.recordSyncLog(null, null, null, false, this);
    }
}
