/*
 * Coroutine step that takes a list index as its argument and runs a load-more action when that
 * index nears the end of a list that holds fewer items than its total. create unboxes the index
 * from a Number into the index field, and the body compares it with the playlist's size and total.
 */
package app.ui;

import K4.Unit;
import kotlin.coroutines.Continuation;
import Q4.SuspendLambda;
import X4.Function0;
import X4.Function2;
import android.support.v4.media.session.b_2;
import app.search.MovieListState;

public final class ThresholdJob extends SuspendLambda implements Function2 {
    public int index;

    public final Function0 action;
    public final MovieListState playlist;

    public ThresholdJob(MovieListState movieListState, LoadMoreAction loadMoreAction,
            Continuation continuation) {
        super(2, continuation);
        this.playlist = movieListState;
        this.action = loadMoreAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ThresholdJob thresholdJob = new ThresholdJob(this.playlist, (LoadMoreAction) this.action, continuation);
        thresholdJob.index = ((Number) obj).intValue();
        return thresholdJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is unboxed and boxed again with Integer.valueOf, so any Number, such as a
        // Long, is narrowed to int first.
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        ThresholdJob thresholdJob = (ThresholdJob) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        thresholdJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        int i = this.index;
        // For example, with 40 items loaded and a total of 100, an index of 32 or higher runs the
        // action and 31 does not. With 0 items, or with items equal to the total, the action never
        // runs.
        int size = this.playlist.items.size();
        // Runs the action once the index comes within 8 items of the end of a partly loaded list.
        if (!(1 <= size && size < this.playlist.total) || i < size - 8) {
            return Unit.INSTANCE;
        }
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
