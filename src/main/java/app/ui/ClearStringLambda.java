/*
 * Runs a one-step task that writes an empty string into the captured stream URL state every time
 * it runs, with no condition. create copies the captured state into a new instance with the given
 * continuation, and invoke runs invokeSuspend on such a copy, which returns K4.l_2.a without
 * suspending.
 */
package app.ui;

public final class ClearStringLambda extends Q4.i_2 implements X4.e_2 {
    public final androidx.compose.runtime.MutableState $streamUrl$delegate;

    public ClearStringLambda(androidx.compose.runtime.MutableState mutableState, O4.d_2 continuation) {
        super(2, continuation);
        this.$streamUrl$delegate = mutableState;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        return new ClearStringLambda(this.$streamUrl$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K4.l_2 unit = K4.l_2.a;
        return ((ClearStringLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        this.$streamUrl$delegate.setValue("");
        return K4.l_2.a;
    }
}
