/*
 * Saved frame for a suspended TaskRepository.retry call. savedName, savedUrl, savedProcessor and
 * savedCoordinator hold its values across the suspension. invokeSuspend records the resumed value,
 * flags state and calls retry again with three nulls and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public String savedName;
    public String savedUrl;
    public ErrorCode savedProcessor;
    public TaskRepository savedCoordinator;

    public final TaskRepository coordinator;

    public ProcessContinuation(TaskRepository coordinator, Continuation completion) {
        super(completion);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return coordinator.retry(null, null, null, this);
    }
}
