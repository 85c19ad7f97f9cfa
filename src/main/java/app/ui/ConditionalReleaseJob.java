/*
 * Coroutine step that calls a() on the given Cancellable only when the enabled flag is false, and
 * does nothing otherwise. create stores the receiver object in value before the body runs. invoke
 * builds a copy, runs it once and returns Unit.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import h5.CoroutineScope;

public final class ConditionalReleaseJob extends SuspendLambda implements Function2 {
    public Object value;

    public final boolean enabled;
    public final Cancellable release;

    public ConditionalReleaseJob(boolean z, Cancellable cancellable,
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
        b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // The flag is fixed at construction, so a later change elsewhere does not affect a job
        // that has already been created.
        if (!this.enabled) {
            try {
                this.release.a();
            } catch (Throwable th) {
                b_2.C(th);
            }
        }
        return Unit.INSTANCE;
    }
}
