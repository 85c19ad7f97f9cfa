/*
 * Saved frame for a suspended MaintenanceTask.run call whose locals are held untyped in
 * savedInput, savedState and savedStep. Resuming stores the value, sets the sign bit of state and
 * re-enters run with a null argument and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public int state;
    public Object savedInput;
    public Object savedState;
    public Object result;
    public Object savedStep;

    public final MaintenanceTask repository;

    public ReloadContinuation(MaintenanceTask repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return repository.run(null, this);
    }
}
