/*
 * Frame for TaskRepository.completeTask that keeps its caller, name, tag and key across a
 * suspension; invokeSuspend records the resumed value, sets state's top bit, and calls
 * completeTask again with three nulls and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame C. */
public final class ResumeC extends ContinuationImpl {
    public TaskRepository caller;
    public String name;
    public String tag;
    public String key;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeC(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.completeTask(null, null, null, this);
    }
}
