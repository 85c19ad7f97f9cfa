/*
 * Saved frame for a suspended MaintenanceTask.run call that keeps a PlaylistRepository in
 * savedPlaylist across the suspension. Resuming records the value, flags state and calls run again
 * with a null first argument and this frame.
 */
package agent.task;

import app.playlist2.PlaylistRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public int state;
    public PlaylistRepository savedPlaylist;
    public Object result;

    public final MaintenanceTask database;

    public ExportContinuation(MaintenanceTask database, Continuation completion) {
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
