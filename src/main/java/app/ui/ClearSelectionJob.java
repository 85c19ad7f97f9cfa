/*
 * Coroutine step that, when the player has no current URL, sets the selection state to null and
 * sets the loading state to false. When a URL is set, it changes nothing. create makes a fresh
 * copy bound to the given continuation, and invoke runs that copy once and returns Unit.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;
import android.support.v4.media.session.b_2;
import app.media2.MultiTypeHolder;
import app.player.PlayerViewModel;

public final class ClearSelectionJob extends SuspendLambda implements Function2 {

    public final PlayerViewModel player;

    public final MutableState selection;

    public final MutableState loadingState;

    public ClearSelectionJob(PlayerViewModel playerViewModel, MutableState mutableState,
            MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.player = playerViewModel;
        this.selection = mutableState;
        this.loadingState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ClearSelectionJob(this.player, this.selection, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearSelectionJob clearSelectionJob = (ClearSelectionJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearSelectionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        // Only a null currentUrl starts the reset. An empty string still counts as set and leaves
        // both states unchanged.
        if (this.player.currentUrl == null) {
            Saver defaultConfig = HomeScreenKt.getDefaultConfig();
            this.selection.setValue(null);
            HomeScreenKt.setBooleanState2(this.loadingState, false);
        }
        return Unit.INSTANCE;
    }
}
