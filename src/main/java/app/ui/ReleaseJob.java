/*
 * Coroutine step that calls a() on the Cancellable every time it runs, with no condition, and
 * returns Unit. create stores the receiver object in value before the body runs. invoke builds a
 * copy, runs it once and ignores the body's return value.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import h5.CoroutineScope;

public final class ReleaseJob extends SuspendLambda implements Function2 {
    public Object value;

    public final Cancellable release;

    public ReleaseJob(Cancellable cancellable, Continuation continuation) {
        super(2, continuation);
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ReleaseJob releaseJob = new ReleaseJob(this.release, continuation);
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
