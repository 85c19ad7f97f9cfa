package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.ui.focus.FocusRequester;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls release.a() only when enabled was false. enabled is fixed per instance
 * and passed on to each instance create makes.
 */
public final class ConditionalReleaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public final boolean enabled;
    public final FocusRequester release;

    public ConditionalReleaseJob(boolean z, FocusRequester cancellable,
            Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ConditionalReleaseJob conditionalReleaseJob = new ConditionalReleaseJob(this.enabled, this.release,
                continuation);
        conditionalReleaseJob.value = obj;
        return conditionalReleaseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalReleaseJob conditionalReleaseJob = (ConditionalReleaseJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalReleaseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // When enabled is true the run does nothing.
        if (!this.enabled) {
            try {
                // A throw from release is handed to b_2.C, and the job still returns Unit.
                this.release.requestFocus();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
