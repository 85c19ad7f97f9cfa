/*
 * Keeps the suspended state of MaintenanceTask.run, with an AgentController in savedSession. On
 * resume the value lands in result, state gets its sign bit, and run is entered again with this
 * frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;

    public final MaintenanceTask database;

    public RefreshContinuation(MaintenanceTask database, Continuation completion) {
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
