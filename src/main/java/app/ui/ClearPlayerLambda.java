/*
 * Runs a one-step task that, when the captured isActive flag is false, clears the pending index on
 * the restored AnimationConfig and empties the session state; when the flag is true, it changes
 * nothing. create copies the three captured values into a fresh instance with a new continuation,
 * and invoke builds such a copy and runs invokeSuspend on it. invokeSuspend never suspends and
 * always returns K4.l_2.a.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.media2.MultiTypeHolder;
import app.timer.AnimationConfig;

public final class ClearPlayerLambda extends Q4.i_2 implements X4.e_2 {
    public final boolean $isActive;
    public final AnimationConfig $restoredState;
    public final MutableState $session$delegate;

    public ClearPlayerLambda(boolean z, AnimationConfig animationConfig, MutableState mutableState, O4.d_2 continuation) {
        super(2, continuation);
        this.$isActive = z;
        this.$restoredState = animationConfig;
        this.$session$delegate = mutableState;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        AnimationConfig animationConfig = this.$restoredState;
        return new ClearPlayerLambda(this.$isActive, animationConfig, this.$session$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K4.l_2 unit = K4.l_2.a;
        return ((ClearPlayerLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        if (!this.$isActive) {
            this.$restoredState.pendingIndex = null;
            MultiTypeHolder holder = HomeScreenKt.lastAppliedVideoSize$delegate;
            this.$session$delegate.setValue(null);
        }
        return K4.l_2.a;
    }
}
