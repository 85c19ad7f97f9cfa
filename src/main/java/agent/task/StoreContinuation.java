/*
 * Frame for a suspended MaintenanceTask.run call that carries an AgentController in savedSession.
 * invokeSuspend records the delivered value, flags state and calls run again with this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;

    public final MaintenanceTask database;

    public StoreContinuation(MaintenanceTask database, Continuation completion) {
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
