/*
 * Saved frame for a suspended AgentManager.syncTasks call. invokeSuspend stores the delivered
 * value, sets the sign bit of state and calls syncTasks again with this frame. savedRepository
 * holds a manager across the suspension.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public int state;
    public AgentManager savedRepository;
    public Object result;

    public final AgentManager repository;

    public DispatchContinuation(AgentManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return repository.syncTasks(this);
    }
}
