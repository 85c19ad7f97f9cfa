package app.ui;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $streamUrl$delegate;

    public ClearStringLambda(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$streamUrl$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStringLambda(this.$streamUrl$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        return ((ClearStringLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        // Writes the empty string, not null, so after each run readers of this state get a
        // non-null value.
        this.$streamUrl$delegate.setValue("");
        return Unit.INSTANCE;
    }
}
