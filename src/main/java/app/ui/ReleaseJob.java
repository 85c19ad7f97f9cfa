package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.ui.focus.FocusRequester;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls release.a() once per run. Anything it throws goes to b_2.C, so the job
 * still returns Unit.
 */
public final class ReleaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public final FocusRequester release;

    public ReleaseJob(FocusRequester cancellable, Continuation continuation) {
        super(2, continuation);
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ReleaseJob releaseJob = new ReleaseJob(this.release, continuation);
        // The launch argument is kept in value so each new instance carries its own scope.
        releaseJob.value = obj;
        return releaseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReleaseJob releaseJob = (ReleaseJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        releaseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        try {
            // No condition guards this call; every run releases.
            this.release.requestFocus();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
