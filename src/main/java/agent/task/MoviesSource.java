/*
 * A source labelled Movies whose loadItems takes the repository from the controller's dependencies
 * and passes a new VodCategorySync over it, along with h5.H.b and the continuation, to h5.z_2.B.
 */
package agent.task;

import app.playlist2.PlaylistRepository;
import app.playlist2.VodCategorySync;
import kotlin.coroutines.Continuation;

public final class MoviesSource extends BasePlayer {

    public static final MoviesSource MOVIES = new MoviesSource("Movies");

    @Override
    public Object loadItems(AgentController step, Continuation continuation) {
        PlaylistRepository repository = step.dependencies.repository;
        return h5.z_2.B(h5.H.b, new VodCategorySync(repository, null), continuation);
    }

    public MoviesSource(Object label) {
        super(label);
    }
}
