/*
 * Carries the locals of TaskRepository.submit across suspensions, including the request record,
 * query, list, id, title and cursor; invokeSuspend stores the resumed value, sets state's top bit,
 * then calls submit again with nulls, false and this frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation frame D. */
public final class ResumeD extends ContinuationImpl {
    public long offset;
    public boolean flag;
    public AgentTaskRecord request;
    public String query;
    public Object list;
    public Long id;
    public String title;
    public Object cursor;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeD(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.submit(null, null, null, null, false, this);
    }
}
