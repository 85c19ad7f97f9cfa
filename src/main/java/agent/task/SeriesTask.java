/*
 * Series variant of BasePlayer, exposed as the SERIES singleton. It loads items by handing a
 * SeriesCategorySync built over the session's playlist repository, plus the caller's continuation,
 * to h5.z_2.B.
 */
package agent.task;

import app.playlist2.PlaylistRepository;
import app.playlist2.SeriesCategorySync;
import kotlin.coroutines.Continuation;

public final class SeriesTask extends BasePlayer {
    public static final SeriesTask SERIES = new SeriesTask("Series");

    @Override
    public final Object loadItems(AgentController payload, Continuation continuation) {
        PlaylistRepository playlist = payload.repositories.playlistRepository;
        return h5.z_2.B(h5.H.b, new SeriesCategorySync(playlist, null), continuation);
    }

    public SeriesTask(Object o) {
        super(o);
    }
}
