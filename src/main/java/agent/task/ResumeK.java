/*
 * Keeps the locals of TaskRepository.collectTasks between suspensions: offset, total and count,
 * the current batch and item list, an iterator over them, and the request record. invokeSuspend
 * stores the resumed value, sets state's top bit, and calls collectTasks again with zeros and this
 * frame.
 */
package agent.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

/** Continuation frame K. */
public final class ResumeK extends ContinuationImpl {
    public long offset;
    public long total;
    public long count;
    public List batch;
    public List items;
    public Iterator iterator;
    public AgentTaskRecord request;
    public TaskRepository caller;
    public Object result;
    public int state;
    public final TaskRepository owner;

    public ResumeK(TaskRepository owner, Continuation frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object it) {
        result = it;
        state |= Integer.MIN_VALUE;
        return owner.collectTasks(0L, 0L, this);
    }
}
