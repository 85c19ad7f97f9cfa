/*
 * Asks for the next page of a series list when the reported position nears its loaded end. create
 * stores the integer argument as threshold, and the body compares it with the loaded item count
 * and the list's total before calling the LoadMoreCallback.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import app.series.SeriesListState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageThresholdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int threshold;
    public final SeriesListState state;
    public final Function0 onReady;

    public PageThresholdCoroutine(SeriesListState seriesListState, LoadMoreCallback loadMore, Continuation continuation) {
        super(2, continuation);
        this.state = seriesListState;
        this.onReady = loadMore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function0 action1 = onReady;
        PageThresholdCoroutine coroutine = new PageThresholdCoroutine(state, (LoadMoreCallback) action1, continuation);
        // The first argument of create must be a Number, which invoke ensures by boxing it to an
        // Integer; it is stored per instance, so each launch checks its own position.
        coroutine.threshold = ((Number)obj).intValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PageThresholdCoroutine) create(Integer.valueOf(((Number)obj).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        int threshold = this.threshold;
        SeriesListState seriesListState = state;
        int size = seriesListState.items.size();
        // Load more once the visible index comes within 8 items of the end of a partial list.
        if (1 <= size && size < seriesListState.total && threshold >= size - 8) {
            onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
