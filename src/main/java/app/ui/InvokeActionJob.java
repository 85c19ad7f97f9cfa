/*
 * Coroutine step that runs a stored LoadMoreAction once, with no condition, and returns Unit.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function0;
import X4.Function2;
import android.support.v4.media.session.b_2;

public final class InvokeActionJob extends SuspendLambda implements Function2 {

    /**
     * The field is typed as Function0 but is only ever assigned a LoadMoreAction, which is why
     * create casts it back when copying the job.
     */
    public final Function0 action;

    public InvokeActionJob(LoadMoreAction loadMoreAction, Continuation continuation) {
        super(2, continuation);
        this.action = loadMoreAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new InvokeActionJob((LoadMoreAction) this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeActionJob invokeActionJob = (InvokeActionJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        invokeActionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        // An exception thrown by the action is not caught here and propagates out of
        // invokeSuspend.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
