package app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio refresh's transaction body: PlaylistStoreKt.replaceByPlaylist for one country's stations
 * (the old rows of that country go, the given ones are written). The argument is the continuation.
 */
public final class ReplaceStationsInvoker implements X4.Function1 {
    public final Object holder;
    public final String countryCode;
    public final List stations;

    public ReplaceStationsInvoker(Object holder, String countryCode, List stations) {
        this.holder = holder;
        this.countryCode = countryCode;
        this.stations = stations;
    }

    @Override // X4.Function1
    public final Object invoke(Object o) {
        return PlaylistStoreKt.replaceByPlaylist((SegmentTaskHolder) this.holder, this.countryCode, new ArrayList(this.stations), (kotlin.coroutines.Continuation) o);
    }
}
