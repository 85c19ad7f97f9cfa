/*
 * Asks a captured FocusRequester for focus inside a coroutine body and keeps any throw from that
 * request from leaving the body, so the coroutine returns Unit whether or not focus moves.
 */
package app.ui;

import androidx.compose.ui.focus.FocusRequester;
import static android.support.v4.media.session.b_2.createFailure;
import static android.support.v4.media.session.b_2.throwOnFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CloseSafelyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the first argument of create, which invoke always supplies as a CoroutineScope.
     */
    public Object value;
    public final FocusRequester action;

    public CloseSafelyCoroutine(FocusRequester cancellable, Continuation continuation) {
        super(2, continuation);
        this.action = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CloseSafelyCoroutine coroutine = new CloseSafelyCoroutine(action, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CloseSafelyCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        FocusRequester cancellable = this.action;
        // Any Throwable from requestFocus is caught and handed to createFailure, whose return
        // value is dropped, so the error neither propagates nor changes the result.
        try {
            cancellable.requestFocus();
        } catch (Throwable t) {
            createFailure(t);
        }
        return Unit.INSTANCE;
    }
}
