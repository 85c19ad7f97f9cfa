/*
 * Copies a setting into a PlayerViewModel. The body reads the BrowseUiState held by the captured
 * state and sets cacheEnabled from whether the config's media cache limit is above zero. Each
 * launch gets a new instance sharing the same view model and state, and the body has no suspension
 * point.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.player.PlayerViewModel;
import app.radio.BrowseUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State stateFlow;
    public final PlayerViewModel settings;

    public SyncFlagCoroutine(PlayerViewModel playerViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.settings = playerViewModel;
        this.stateFlow = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The cast holds because the constructor only accepts a MutableState.
        MutableState sessionVar = (MutableState) stateFlow;
        return new SyncFlagCoroutine(settings, sessionVar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SyncFlagCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        PlayerViewModel playerViewModel = settings;
        p3.q_2 container = HomeScreenKt.getDefaultConfig();
        // For example, a limit of 0 or any negative byte count disables caching, while 1 or more
        // enables it; the state value must be a BrowseUiState or the cast throws.
        playerViewModel.cacheEnabled = ((BrowseUiState)stateFlow.getValue()).getConfig().getMediaCacheMaxBytes() > 0L;
        return Unit.INSTANCE;
    }
}
