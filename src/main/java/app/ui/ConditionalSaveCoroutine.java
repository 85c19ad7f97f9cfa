/*
 * Closes a panel only when allowed. The body checks the enabled flag and, through
 * HomeScreenKt.isPanelOpen, whether the source state shows an open panel. Only then does it call
 * HomeScreenKt.dismissPanel with the source, target and focus requester. Each launch copies all
 * four captured values unchanged into a new instance, and the body has no suspension point.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState source;
    public final androidx.compose.runtime.MutableState target;
    public final androidx.compose.ui.focus.FocusRequester onComplete;

    public ConditionalSaveCoroutine(boolean isEnabled, androidx.compose.runtime.MutableState sourceState, androidx.compose.runtime.MutableState targetState, androidx.compose.ui.focus.FocusRequester cancellable, Continuation continuation) {
        super(2, continuation);
        this.enabled = isEnabled;
        this.source = sourceState;
        this.target = targetState;
        this.onComplete = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState = target;
        androidx.compose.ui.focus.FocusRequester cancellable = onComplete;
        return new ConditionalSaveCoroutine(enabled, source, mutableState, cancellable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConditionalSaveCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        // Both checks must pass; a false flag skips the isPanelOpen call entirely because of
        // short-circuit evaluation.
        if (!enabled || !HomeScreenKt.isPanelOpen(source)) {
            return Unit.INSTANCE;
        }
        // onComplete is a FocusRequester passed through to dismissPanel; this body never calls it
        // directly.
        HomeScreenKt.dismissPanel(source, target, onComplete);
        return Unit.INSTANCE;
    }
}
