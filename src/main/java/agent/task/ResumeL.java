/*
 * Frame for TaskRepository.updateProgress that keeps a value, tag and count across suspensions;
 * invokeSuspend records the resumed value, sets state's top bit, and calls updateProgress again
 * with null, 0, null and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame L. */
public final class ResumeL extends ContinuationImpl {
    public Object value;
    public String tag;
    public int count;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeL(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.updateProgress(null, 0, null, this);
    }
}
