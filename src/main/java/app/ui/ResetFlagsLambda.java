/*
 * Runs a one-step task that, while loading is false, sets the playing, expanded and selected
 * states to false; while loading is true, it leaves all three as they are. create copies the four
 * captured states into a fresh instance with a new continuation, and invoke runs that copy.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.media2.MultiTypeHolder;

public final class ResetFlagsLambda extends Q4.i_2 implements X4.e_2 {
    public final MutableState $loading$delegate;
    public final MutableState $playing$delegate;
    public final MutableState $expanded$delegate;
    public final MutableState $selected$delegate;

    public ResetFlagsLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, O4.d_2 continuation) {
        super(2, continuation);
        this.$loading$delegate = mutableState;
        this.$playing$delegate = mutableState2;
        this.$expanded$delegate = mutableState3;
        this.$selected$delegate = mutableState4;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        MutableState mutableState = this.$expanded$delegate;
        MutableState mutableState2 = this.$selected$delegate;
        // Argument order matches the constructor: loading, playing, expanded, selected.
        return new ResetFlagsLambda(this.$loading$delegate, this.$playing$delegate, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K4.l_2 unit = K4.l_2.a;
        return ((ResetFlagsLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        MultiTypeHolder holder = HomeScreenKt.lastAppliedVideoSize$delegate;
        // The loading state must hold a Boolean; a null value would fail when unboxed here.
        if (!((Boolean) this.$loading$delegate.getValue()).booleanValue()) {
            Boolean bool = Boolean.FALSE;
            // One shared Boolean.FALSE is written to all three states in the same run.
            this.$playing$delegate.setValue(bool);
            this.$expanded$delegate.setValue(bool);
            this.$selected$delegate.setValue(bool);
        }
        return K4.l_2.a;
    }
}
