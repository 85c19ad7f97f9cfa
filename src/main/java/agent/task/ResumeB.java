/*
 * Holds the saved locals of a suspended TaskRepository.findOrCancel call; invokeSuspend stores the
 * resumed value, sets the top bit of state, and calls findOrCancel again with null arguments and
 * this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame B. */
public final class ResumeB extends ContinuationImpl {
    public TaskRepository caller;
    public String name;
    public String tag;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeB(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.findOrCancel(null, null, this);
    }
}
