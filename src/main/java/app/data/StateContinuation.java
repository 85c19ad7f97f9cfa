/*
 * Holds the suspended state of ChannelQueries.loadState: invokeSuspend saves the result, sets the
 * sign bit of label and re-enters loadState with null and this frame.
 */
package app.data;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ProgressRepository repository;

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelQueries.loadState(null, this);
    }
}
