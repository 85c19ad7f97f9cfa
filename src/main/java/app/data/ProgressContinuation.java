/*
 * Holds the suspended state of ChannelQueries.updateProgress: invokeSuspend saves the result, sets
 * the sign bit of label and re-enters updateProgress with null, null, null, 0L and this frame,
 * which carries repository, scope, text and time.
 */
package app.data;

import java.util.List;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class ProgressContinuation extends ContinuationImpl {
    public Object result;
    public long time;
    public int label;
    public ProgressRepository repository;
    public String scope;
    public List text;

    public ProgressContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelQueries.updateProgress(null, null, null, 0L, this);
    }
}
