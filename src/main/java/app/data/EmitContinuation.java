/*
 * Holds the suspended state of MappingCollector.emit: invokeSuspend saves the resumed result, sets
 * the sign bit of label and calls emit again with null and this frame.
 */
package app.data;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector collector;
    public int label;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
