/*
 * Wraps an upstream Flow so that each collection passes through a MappingCollector whose mode is
 * chosen from index. collect forwards to upstream.collect and returns COROUTINE_SUSPENDED
 * unchanged, so the caller suspends, or returns Unit once upstream finishes.
 */
package app.data;

import core.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowIndexWrapper implements Flow {
    /**
     * Index 0 to 4 pass their own value as the mode, 5 to 12 pass one higher, so no index selects
     * mode 5, and 13 or more or any negative value falls to mode 14; index 7 collects through mode
     * 8.
     */
    public final int index;
    public final Flow upstream;

    public FlowIndexWrapper(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Compared by identity with upstream's result to tell suspension from completion.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.index) {
            case 0: {
                Object result = this.upstream.collect(new MappingCollector(collector, 0), continuation);
                // Whatever else upstream returned, a non-suspended result becomes Unit.INSTANCE.
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new MappingCollector(collector, 1), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new MappingCollector(collector, 2), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = this.upstream.collect(new MappingCollector(collector, 3), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = this.upstream.collect(new MappingCollector(collector, 4), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            // From this case on, the mode is index plus one.
            case 5: {
                Object result = this.upstream.collect(new MappingCollector(collector, 6), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 6: {
                Object result = this.upstream.collect(new MappingCollector(collector, 7), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 7: {
                Object result = this.upstream.collect(new MappingCollector(collector, 8), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 8: {
                Object result = this.upstream.collect(new MappingCollector(collector, 9), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 9: {
                Object result = this.upstream.collect(new MappingCollector(collector, 10), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 10: {
                Object result = this.upstream.collect(new MappingCollector(collector, 11), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 11: {
                Object result = this.upstream.collect(new MappingCollector(collector, 12), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            case 12: {
                Object result = this.upstream.collect(new MappingCollector(collector, 13), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new MappingCollector(collector, 14), continuation);
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            }
        }
    }
}
