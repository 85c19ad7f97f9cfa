/*
 * Keeps the state of a suspended PlaylistRepository.recordPlayback call, including three strings,
 * a long, a ChannelPicker and a second repository, and re-enters recordPlayback with itself when
 * resumed.
 */
package app.playlist2;

import app.data.ChannelPicker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.recordPlayback. */
public final class RecordPlaybackContinuation extends ContinuationImpl {
    public String aid;
    public long cid;
    public ChannelPicker dao;
    public PlaylistRepository otherRepo;
    public Object result;
    /**
     * Unlike the other saved fields this one is final and set once by the constructor.
     */
    public final PlaylistRepository r;
    public int rc;
    public String sid;
    public String value;

    public RecordPlaybackContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.r = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // rc's sign bit marks the resume; rc 3 turns into -2147483645.
        this.rc |= Integer.MIN_VALUE;
        return this.r.recordPlayback(null, null, null, this);
    }
}
