/*
 * Coroutine step that keeps the live state in step with the full-screen state. It calls a() on the
 * Cancellable when live was true and full-screen play has stopped. Each run checks the old live
 * value first and then copies isPlaying of the full-screen state into live, so the release happens
 * on a change from playing to not playing.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;
import android.support.v4.media.session.b_2;
import b0.Cancellable;
import app.media2.MultiTypeHolder;
import h5.CoroutineScope;

public final class SyncStateJob extends SuspendLambda implements Function2 {
    public Object value;
    public final MutableState live;

    public final MutableState fullScreen;
    public final Cancellable release;

    public SyncStateJob(MutableState mutableState, MutableState mutableState2, Cancellable cancellable,
            Continuation continuation) {
        super(2, continuation);
        this.live = mutableState;
        this.fullScreen = mutableState2;
        this.release = cancellable;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SyncStateJob syncStateJob = new SyncStateJob(this.live, this.fullScreen, this.release, continuation);
        syncStateJob.value = obj;
        return syncStateJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncStateJob syncStateJob = (SyncStateJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        syncStateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        Saver defaultConfig = HomeScreenKt.getDefaultConfig();
        // Three cases: live true and not playing calls a() and then sets live to false. Live false
        // and not playing skips a() and leaves live false. Playing sets live to true without
        // calling a().
        if ((Boolean) this.live.getValue() && !HomeScreenKt.isPlaying(this.fullScreen)) {
            try {
                this.release.a();
            } catch (Throwable th) {
                b_2.C(th);
            }
        }
        // This assignment runs even when a() threw, because the Throwable is caught above, so live
        // always ends equal to the current playing value.
        this.live.setValue(HomeScreenKt.isPlaying(this.fullScreen));
        return Unit.INSTANCE;
    }
}
