/*
 * Coroutine step that reads a flag state when it runs and calls a() on the Cancellable only if
 * that flag is set. Unlike the other jobs here, invoke returns whatever invokeSuspend returns,
 * which is Unit on every path.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import h5.CoroutineScope;

public final class ConditionalRunJob extends SuspendLambda implements Function2 {

    public Object value;

    public final MutableState flag;
    public final Cancellable release;

    public ConditionalRunJob(MutableState mutableState, Cancellable cancellable,
            Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ConditionalRunJob conditionalRunJob = new ConditionalRunJob(this.flag, this.release, continuation);
        conditionalRunJob.value = obj;
        return conditionalRunJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalRunJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // The flag is read at run time through HomeScreenKt.isFlagSet rather than captured at
        // construction, so the current state value decides.
        boolean z = HomeScreenKt.isFlagSet(flag);
        Unit unit = Unit.INSTANCE;
        if (!z) {
            return unit;
        }
        try {
            release.a();
            return unit;
        } catch (Throwable th) {
            b_2.C(th);
            return unit;
        }
    }
}
