/*
 * Coroutine step that sets the loading state to false unless both the full-screen and live states
 * report true. It reads them through HomeScreenKt.isPlaying and isPinned.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import android.support.v4.media.session.b_2;

public final class FallbackJob extends SuspendLambda implements Function2 {

    public final MutableState fullScreen;

    public final MutableState live;

    public final MutableState loadingState;

    public FallbackJob(MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
            Continuation continuation) {
        super(2, continuation);
        this.fullScreen = mutableState;
        this.live = mutableState2;
        this.loadingState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FallbackJob(this.fullScreen, this.live, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FallbackJob fallbackJob = (FallbackJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fallbackJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        // If playing and pinned are both true, the loading state is left alone. If either is
        // false, for example playing true and pinned false, it becomes false. This step never sets
        // it to true.
        if (!HomeScreenKt.isPlaying(this.fullScreen) || !HomeScreenKt.isPinned(this.live)) {
            HomeScreenKt.setFlagValue(this.loadingState, false);
        }
        return Unit.INSTANCE;
    }
}
