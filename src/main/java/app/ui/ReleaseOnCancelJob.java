package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.ui.focus.FocusRequester;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls release.a() once per run without any condition.
 */
public final class ReleaseOnCancelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public final FocusRequester release;

    public ReleaseOnCancelJob(FocusRequester cancellable, Continuation continuation) {
        super(2, continuation);
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ReleaseOnCancelJob releaseOnCancelJob = new ReleaseOnCancelJob(this.release, continuation);
        releaseOnCancelJob.value = obj;
        return releaseOnCancelJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReleaseOnCancelJob releaseOnCancelJob = (ReleaseOnCancelJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        releaseOnCancelJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // value holds the scope given at launch by create.
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        try {
            // Errors are passed to b_2.C, so the job always completes with Unit.
            this.release.requestFocus();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
