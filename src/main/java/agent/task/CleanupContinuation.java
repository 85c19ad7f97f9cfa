/*
 * Saved frame for a suspended AgentController.verifyAgent call, which takes no other arguments.
 * Resuming records the value, flags state and re-enters verifyAgent with this frame, then returns
 * whatever it yields.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;

    public final AgentController session;

    public CleanupContinuation(AgentController session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return session.verifyAgent(this);
    }
}
