package agent.task;

import kotlin.coroutines.Continuation;

/**
 * The movies and series fetch steps (MoviesSource, SeriesTask): the agent's part of the merged
 * app/toggle/BasePlayer, under the name they use. playerSource is the step's label. In Java, so that
 * its run is javac's override of SuspendStep's, whose continuation the tree leaves untyped.
 */
public abstract class BasePlayer implements SuspendStep {
    public final Object playerSource;

    public BasePlayer(Object playerSource) {
        this.playerSource = playerSource;
    }

    @Override
    public Object run(AgentController controller, Continuation continuation) {
        return buildLoadResult(this, controller, continuation);
    }

    public abstract Object loadItems(AgentController controller, Continuation continuation);

    public static Object buildLoadResult(BasePlayer t, AgentController u, Continuation continuation) {
        return BasePlayerKt.buildLoadResult(t, u, continuation);
    }
}
