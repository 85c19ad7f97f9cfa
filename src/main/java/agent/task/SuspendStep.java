package agent.task;

import kotlin.coroutines.Continuation;

/** A suspending step operating on the controller. */
public interface SuspendStep {
    /**
     * Returns the step's result, or Kotlin's suspension marker when k will be resumed later.
     */
    Object run(AgentController c, Continuation k);
}
