/*
 * Saved frame for a suspended AgentMaintenanceWorker.doWork call, holding the worker, an
 * AgentManager and a PlaylistConfig across suspensions. The resumed value is written to result2,
 * while result is a separate field that invokeSuspend never touches. Keep the two apart when
 * changing the frame.
 */
package agent.task;

import app.data.PlaylistConfig;
import eu.talmevio.iptv.agent.AgentMaintenanceWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerMaintenanceContinuation extends ContinuationImpl {
    public AgentMaintenanceWorker savedWorker;
    public Object result2;
    public AgentManager savedRepository;
    public Object result;
    public PlaylistConfig savedChannel;
    public int state;

    public final AgentMaintenanceWorker worker;

    public WorkerMaintenanceContinuation(AgentMaintenanceWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        // doWork receives this frame with its flagged label and returns whatever it yields.
        return worker.doWork(this);
    }
}
