/*
 * Saved frame for a suspended TaskRepository.transition call. savedStep, savedRequest and
 * savedPayload keep its locals across the suspension. invokeSuspend re-enters transition with
 * three nulls and this frame, then returns its result unchanged.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object savedStep;
    public X4.e_2 savedRequest;
    public TaskState savedPayload;
    public int state;
    public Object result;

    public final TaskRepository coordinator;

    public FetchContinuation(TaskRepository coordinator, Continuation completion) {
        super(completion);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return coordinator.transition(null, null, null, this);
    }
}
