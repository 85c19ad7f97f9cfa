/*
 * Coroutine step that calls a() on the Cancellable each time it runs. Its body checks no
 * cancellation or other state before the call, so it behaves the same as an unconditional release.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import h5.CoroutineScope;

public final class ReleaseOnCancelJob extends SuspendLambda implements Function2 {
    public Object value;

    public final Cancellable release;

    public ReleaseOnCancelJob(Cancellable cancellable, Continuation continuation) {
        super(2, continuation);
        this.release = cancellable;
    }

    /**
     * create copies the job onto the new continuation and keeps the receiver object in value.
     * invoke runs the copy and returns Unit regardless of the body's result.
     */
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
        b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        try {
            this.release.a();
        } catch (Throwable th) {
            b_2.C(th);
        }
        return Unit.INSTANCE;
    }
}
