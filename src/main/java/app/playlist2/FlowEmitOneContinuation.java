/*
 * Holds the state of a suspended MappingCollector.emit call and, once resumed, stores the result
 * and calls emit again on the collector it was built for.
 */
package app.playlist2;

import app.data.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of MappingCollector.emit. */
public final class FlowEmitOneContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public final /* synthetic */ MappingCollector collector;

    public int rc;

    public FlowEmitOneContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so rc 2 becomes -2147483646.
        this.rc |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
