/*
 * Frame for TaskRepository.claim holding one saved value; invokeSuspend puts the resumed value in
 * result, sets the top bit of state, and calls claim again with null and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame G. */
public final class ResumeG extends ContinuationImpl {
    public Object value;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeG(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.claim(null, this);
    }
}
