/*
 * Saved frame for a suspended MaintenanceTask.run call, with an UpdateManager kept in savedEpisode
 * across the suspension. Resuming stores the delivered value in result, flags state and calls run
 * again with this frame.
 */
package agent.task;

import app.update.UpdateManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public UpdateManager savedEpisode;
    public int state;
    public Object result;

    public final MaintenanceTask database;

    public CacheContinuation(MaintenanceTask database, Continuation completion) {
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
