/*
 * Frame for TaskRepository.failTask that holds the caller, ErrorCode, url, name and tag between
 * suspensions; on resumption it keeps the value in result, sets the top bit of state, and calls
 * failTask again with nulls and itself.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame E. */
public final class ResumeE extends ContinuationImpl {
    public TaskRepository caller;
    public ErrorCode source;
    public String url;
    public String name;
    public String tag;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeE(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.failTask(null, null, null, null, this);
    }
}
