/*
 * Holds the suspended state of MaintenanceTask.run: the resume label in state, an AgentController
 * in savedSession and the delivered value in result. invokeSuspend re-enters run with this frame
 * and returns its outcome.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;

    public final MaintenanceTask database;

    public LookupContinuation(MaintenanceTask database, Continuation completion) {
        super(completion);
        this.database = database;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return database.run(null, this);
    }
}
