/*
 * Saved frame for a suspended AgentController.startAgent call: state holds the resume label,
 * savedSession and result carry values across the suspension, and resuming calls startAgent again
 * with this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public int state;
    public AgentController savedSession;
    public Object result;

    public final AgentController session;

    public BatchContinuation(AgentController session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        // Whatever startAgent returns, including a suspension marker, becomes this step's result.
        return session.startAgent(0, null, this);
    }
}
