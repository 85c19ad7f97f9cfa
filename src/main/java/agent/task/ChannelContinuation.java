/*
 * Saved frame for a suspended AgentManager.registerAgent call. The saved fields keep that call's
 * strings, flags, task type and id alive across a suspension. invokeSuspend re-enters
 * registerAgent with nulls and false for the ordinary arguments and this frame as the
 * continuation, then returns what it yields.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public int state;
    public AgentManager savedRepository;
    public Object result;
    public boolean savedForce;
    public String savedName;
    public String savedTitle;
    public boolean savedFlag;
    public TaskType savedRequest;
    public Long savedId;
    public boolean savedEnabled;

    public final AgentManager repository;

    public ChannelContinuation(AgentManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return repository.registerAgent(null, null, null, null, false, false, false, this);
    }
}
