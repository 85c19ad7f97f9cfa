/*
 * Saved frame for the static BasePlayer.buildLoadResult, which takes the task explicitly. Resuming
 * passes the captured baseTask and this frame back in, while savedSession and savedBaseTask keep
 * values across the suspension.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;
    public BasePlayer savedBaseTask;

    public final BasePlayer baseTask;

    public DelegateContinuation(BasePlayer baseTask, Continuation completion) {
        super(completion);
        this.baseTask = baseTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return BasePlayer.buildLoadResult(baseTask, null, this);
    }
}
