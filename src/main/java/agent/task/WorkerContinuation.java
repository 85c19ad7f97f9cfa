/*
 * Saved frame for a suspended AgentWorker.doWork call. The coordinator, the task record and the
 * untyped input, step and state fields carry its locals between suspension points. invokeSuspend
 * stores the resumed value in result, sets the sign bit of state and calls doWork again with this
 * frame.
 */
package agent.task;

import eu.talmevio.iptv.agent.AgentWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {
    public Object savedInput;
    public TaskRepository savedCoordinator;
    public AgentTaskRecord savedRepository;
    public int state;
    public Object savedStep;
    public Object result;
    public Object savedState;

    public final AgentWorker worker;

    public WorkerContinuation(AgentWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
