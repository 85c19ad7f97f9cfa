/*
 * Runs a one-step task that calls the captured confirm action only when showInfo is true and the
 * profile list is empty at the moment it runs. The list is held by reference, so its contents are
 * checked at run time, not at construction. create and invoke make a fresh copy with a new
 * continuation and run it.
 */
package app.ui;

import java.util.List;

public final class InvokeWhenEmptyLambda extends Q4.i_2 implements X4.e_2 {
    public final X4.a_2 $onConfirm;
    public final List $profiles;
    public final boolean $showInfo;

    public InvokeWhenEmptyLambda(boolean z, List list, ViewModelLaunchLambda viewModelLaunchLambda, O4.d_2 continuation) {
        super(2, continuation);
        this.$showInfo = z;
        this.$profiles = list;
        this.$onConfirm = viewModelLaunchLambda;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        return new InvokeWhenEmptyLambda(this.$showInfo, this.$profiles, (ViewModelLaunchLambda) this.$onConfirm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K4.l_2 unit = K4.l_2.a;
        return ((InvokeWhenEmptyLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        if (this.$showInfo && this.$profiles.isEmpty()) {
            this.$onConfirm.invoke();
        }
        return K4.l_2.a;
    }
}
