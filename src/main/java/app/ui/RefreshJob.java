/*
 * Coroutine step that restarts the search view model's search with its current category, query and
 * sort, then clears its items. It does this only when the state has no positive page, carries an
 * error, or the categories are not a LoadedState.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import android.support.v4.media.session.b_2;
import app.search.LoadedState;
import app.search.MovieListState;
import app.search.SearchViewModel;
import k5.StateFlow;

public final class RefreshJob extends SuspendLambda implements Function2 {

    public final SearchViewModel session;

    public RefreshJob(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.session = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new RefreshJob(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshJob refreshJob = (RefreshJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        StateFlow<MovieListState> stateFlow = this.session.searchState;
        // For example, page 3 with no error and loaded categories skips the restart. Page 0, any
        // error, or categories in any other state triggers it.
        if (stateFlow.getValue().page <= 0 || stateFlow.getValue().error != null
                || !(this.session.getCategories().getValue() instanceof LoadedState)) {
            // startSearch runs before clearItems, and its three arguments are read from the state
            // before either call.
            this.session.startSearch(stateFlow.getValue().category, stateFlow.getValue().query,
                    stateFlow.getValue().sort);
            this.session.clearItems();
        }
        return Unit.INSTANCE;
    }
}
