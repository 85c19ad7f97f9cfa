/*
 * Runs a captured EffectAction once as a coroutine body. Each launch builds a new instance around
 * the same action, and invokeSuspend calls it with no suspension point and returns Unit.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeAction1Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public InvokeAction1Coroutine(EffectAction effectAction, Continuation continuation) {
        super(2, continuation);
        this.action = effectAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The cast back to EffectAction holds because the constructor only accepts an
        // EffectAction.
        return new InvokeAction1Coroutine((EffectAction) action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvokeAction1Coroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        // An exception thrown by the action is not caught here and leaves the coroutine body.
        action.invoke();
        return Unit.INSTANCE;
    }
}
