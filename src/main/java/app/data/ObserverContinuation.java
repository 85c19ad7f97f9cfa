/*
 * Holds the suspended state of ServiceHolder.observe: invokeSuspend saves the resumed result, sets
 * the sign bit of label and calls observe again with this frame.
 */
package app.data;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class ObserverContinuation extends ContinuationImpl {
    public Object result;
    public final ServiceHolder service;
    public int label;

    public ObserverContinuation(ServiceHolder serviceHolder, Continuation continuation) {
        super(continuation);
        this.service = serviceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.observe(this);
    }
}
