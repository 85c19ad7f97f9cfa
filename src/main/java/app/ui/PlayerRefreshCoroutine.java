/*
 * Refreshes a ChannelViewModel's series list on launch when needed. The body reads the categories
 * state and the list state and, unless both show loaded data, clears the list and loads a page for
 * the current category and query. Each new instance reuses the captured view model, and there is
 * no suspension point.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import app.series.CategoriesLoaded;
import app.series.ChannelViewModel;
import app.series.SeriesListState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelViewModel player;

    public PlayerRefreshCoroutine(ChannelViewModel channelViewModel, Continuation continuation) {
        super(2, continuation);
        this.player = channelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerRefreshCoroutine(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PlayerRefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        ChannelViewModel channelViewModel = player;
        k5.c0_2 stateFlow = channelViewModel.listState;
        // Reload unless categories are loaded and the list already holds data.
        if (!(channelViewModel.categoriesState.getValue() instanceof CategoriesLoaded) || ((SeriesListState)stateFlow.getValue()).loadedPages <= 0) {
            // resetList runs first, and listState is read again after it, so loadPage gets the
            // category and query the list holds after the reset.
            channelViewModel.resetList();
            channelViewModel.loadPage(((SeriesListState)stateFlow.getValue()).category, ((SeriesListState)stateFlow.getValue()).query);
        }
        return Unit.INSTANCE;
    }
}
