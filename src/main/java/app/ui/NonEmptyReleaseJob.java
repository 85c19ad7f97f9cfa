/*
 * Coroutine step that calls a() on the Cancellable only when the given list holds at least one
 * item. create stores the receiver object in value. invoke builds a copy, runs it once and returns
 * Unit.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import h5.CoroutineScope;
import java.util.List;

public final class NonEmptyReleaseJob extends SuspendLambda implements Function2 {

    public Object value;

    /**
     * The list is kept as the reference passed in, so its emptiness is checked when the job runs,
     * not when it is created.
     */
    public final List items;
    public final Cancellable release;

    public NonEmptyReleaseJob(List list, Cancellable cancellable, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        NonEmptyReleaseJob nonEmptyReleaseJob = new NonEmptyReleaseJob(this.items, this.release, continuation);
        nonEmptyReleaseJob.value = obj;
        return nonEmptyReleaseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NonEmptyReleaseJob nonEmptyReleaseJob = (NonEmptyReleaseJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        nonEmptyReleaseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        if (!this.items.isEmpty()) {
            try {
                this.release.a();
            } catch (Throwable th) {
                b_2.C(th);
            }
        }
        return Unit.INSTANCE;
    }
}
