/*
 * Resets a captured Compose MutableState to null as a coroutine body; there is no suspension
 * point, so each run finishes at once and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import static android.support.v4.media.session.b_2.throwOnFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ClearValueCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance sharing the same MutableState, so every run clears the
        // one state object the caller passed in.
        return new ClearValueCoroutine(state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearValueCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        // Anything reading this state afterwards sees null and must handle it.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
