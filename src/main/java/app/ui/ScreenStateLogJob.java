/*
 * Coroutine step that writes one NAV-level diagnostic line with the current full-screen and live
 * flags, read through HomeScreenKt.isPlaying and isPinned. It changes no state.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import android.support.v4.media.session.b_2;
import app.diagnostics.DiagLog;
import app.diagnostics.LogLevel;

public final class ScreenStateLogJob extends SuspendLambda implements Function2 {

    public final MutableState fullScreen;

    public final MutableState live;

    public ScreenStateLogJob(MutableState mutableState, MutableState mutableState2,
            Continuation continuation) {
        super(2, continuation);
        this.fullScreen = mutableState;
        this.live = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ScreenStateLogJob(this.fullScreen, this.live, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenStateLogJob screenStateLogJob = (ScreenStateLogJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenStateLogJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        // The message looks like "full screen=true live=false". Both values are read when the step
        // runs, so the line reflects the states at that moment rather than when the job was
        // created.
        DiagLog.log(LogLevel.NAV,
                "full screen=" + HomeScreenKt.isPlaying(this.fullScreen) + " live=" + HomeScreenKt.isPinned(this.live));
        return Unit.INSTANCE;
    }
}
