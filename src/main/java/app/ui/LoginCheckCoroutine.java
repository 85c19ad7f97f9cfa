/*
 * Starts a group-count load for a RadioViewModel once the browse config is ready. The body reads
 * the BrowseUiState in the captured state and returns if ScopeKt.isReady rejects its config. It
 * also returns if the view model's refreshing flag is already set. Otherwise it sets the flag and
 * launches a GroupCountsLoader through h5.z_2.s on the view model's scope.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import app.data.ScopeKt;
import app.radio.BrowseUiState;
import app.radio.GroupCountsLoader;
import app.radio.RadioViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.State loginState;
    public final RadioViewModel viewModel;

    public LoginCheckCoroutine(RadioViewModel radioViewModel, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = radioViewModel;
        this.loginState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState sessionVar = (androidx.compose.runtime.MutableState) loginState;
        return new LoginCheckCoroutine(viewModel, sessionVar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoginCheckCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        p3.q_2 container = HomeScreenKt.getDefaultConfig();
        // The state value must be a BrowseUiState, or this cast throws ClassCastException.
        if (!ScopeKt.isReady(((BrowseUiState)loginState.getValue()).getConfig())) {
            return Unit.INSTANCE;
        }
        RadioViewModel radioViewModel = viewModel;
        if (radioViewModel.refreshing) {
            return Unit.INSTANCE;
        }
        // The flag is raised before launching, so a second run of this body while it stays set
        // returns at the check above instead of starting another loader.
        radioViewModel.refreshing = true;
        h5.z_2.s(androidx.lifecycle.L_2.j(radioViewModel), null, 0, new GroupCountsLoader(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
