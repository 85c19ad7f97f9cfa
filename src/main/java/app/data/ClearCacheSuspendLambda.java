package app.data;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend lambda that clears every entry of the edited preferences. */
public final class ClearCacheSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        // Arity is fixed at 2 to match invoke(receiver, continuation). The receiver is stored on
        // the new instance, not on this one.
        final ClearCacheSuspendLambda lambda = new ClearCacheSuspendLambda(2, continuation);
        lambda.receiver = receiver;
        return lambda;
    }

    @Override
    public final Object invoke(final Object p, final Object p2) {
        // Each invocation runs on a fresh copy from create(), so the receivers of separate calls
        // never share one instance.
        return ((ClearCacheSuspendLambda) this.create((MutablePreferences) p, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object _result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(_result);
        final MutablePreferences p = (MutablePreferences) this.receiver;
        // b() is called on the preferences before their map a is cleared.
        p.checkNotFrozen$datastore_preferences_core();
        p.getPreferencesMap$datastore_preferences_core().clear();
        return K4.l_2.a;
    }


    public ClearCacheSuspendLambda(final int arity, final Continuation $completion) {
        super(arity, $completion);
    }
}
