/*
 * Saved frame for a suspended AgentManager.cancelTask call. savedRepository and savedUrl keep its
 * values across the suspension. invokeSuspend re-enters cancelTask with a null first argument and
 * this frame, returning its result.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int state;
    public AgentManager savedRepository;
    public Object result;
    public String savedUrl;

    public final AgentManager repository;

    public SyncContinuation(AgentManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return repository.cancelTask(null, this);
    }
}
