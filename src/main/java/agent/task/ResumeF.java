/*
 * Minimal frame for TaskRepository.isFresh that keeps only the caller; invokeSuspend saves the
 * resumed value, sets state's top bit, and calls isFresh again with null arguments and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame F. */
public final class ResumeF extends ContinuationImpl {
    public TaskRepository caller;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeF(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.isFresh(null, null, this);
    }
}
