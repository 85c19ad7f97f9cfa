/*
 * Wraps one call to PlaylistStoreKt.updateRefreshState as a function of a continuation, binding
 * the database, the fixed source key "live", the channel list, and a timestamp captured at
 * construction.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public final class LiveChannelFunction implements X4.Function1 {
    public final ChannelRepository2 database;
    public final List live;
    public final long now;
    /**
     * The same constant for every instance, passed as the source key argument.
     */
    public final String sourceKey = "live";

    public LiveChannelFunction(ChannelRepository2 database, ArrayList live, long now) {
        this.database = database;
        this.live = live;
        this.now = now;
    }

    /** The live catalogue's save (ChannelListSaver) hands its mapped rows as a List. */
    public LiveChannelFunction(ChannelRepository2 database, List live, long now) {
        // Copies the list into a new ArrayList, so later changes to the caller's list do not reach
        // this function, and the ArrayList cast in invoke holds.
        this(database, new ArrayList(live), now);
    }

    @Override // X4.Function1
    public final Object invoke(Object o) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        return PlaylistStoreKt.updateRefreshState(this.database, this.sourceKey, (ArrayList) this.live, this.now, continuation);
    }
}
