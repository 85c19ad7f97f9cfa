/*
 * Runs a one-step task that takes a pending OfflinePlayRequest from SharedStateHolder.sharedState
 * and, if one is present, hands it with every captured value to HomeScreenKt.startVodPlayback. The
 * request is cleared from the shared state before playback starts, so this task acts on it once.
 * create rebuilds the task with the same data source, player, latch, application and six states,
 * and invoke runs that copy.
 */
package app.ui;

import app.keypad.DataSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.player.PlayerViewModel;
import eu.talmevio.iptv.TalmevioApplication;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerResetLambda extends Q4.i_2 implements X4.e_2 {
    public final DataSource $dataSource;
    public final AtomicBoolean $gateLatch;
    public final MutableState $initialRatio$delegate;
    public final PlayerViewModel $player;
    public final MutableState $resetKey$delegate;
    public final MutableState $volume2$delegate;
    public final MutableState rememberCoroutineScope$delegate;
    public final TalmevioApplication $context;
    public final State $aspect$delegate;
    public final MutableState $autoOpenAttempted$delegate;

    public PlayerResetLambda(DataSource dataSource, PlayerViewModel playerViewModel, AtomicBoolean atomicboolean, TalmevioApplication talmevioApplication, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, O4.d_2 continuation) {
        super(2, continuation);
        this.$dataSource = dataSource;
        this.$player = playerViewModel;
        this.$gateLatch = atomicboolean;
        this.$context = talmevioApplication;
        this.$initialRatio$delegate = mutableState;
        this.rememberCoroutineScope$delegate = mutableState2;
        this.$resetKey$delegate = mutableState3;
        this.$volume2$delegate = mutableState4;
        this.$aspect$delegate = mutableState5;
        this.$autoOpenAttempted$delegate = mutableState6;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        MutableState mutableState = this.$autoOpenAttempted$delegate;
        // aspect is stored as State, but the constructor only accepts a MutableState there, so
        // this cast always succeeds.
        MutableState mutableState2 = (MutableState) this.$aspect$delegate;
        // Arguments follow the constructor order, with aspect as the fifth state and
        // autoOpenAttempted as the sixth; swapping them would pass each state into the other's
        // slot.
        return new PlayerResetLambda(this.$dataSource, this.$player, this.$gateLatch, this.$context, this.$initialRatio$delegate, this.rememberCoroutineScope$delegate, this.$resetKey$delegate, this.$volume2$delegate, mutableState2, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerResetLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(K4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        MutableState mutableState = SharedStateHolder.sharedState;
        OfflinePlayRequest value = (OfflinePlayRequest) mutableState.getValue();
        // With no request waiting there is nothing to do, and the shared state is left untouched.
        if (value == null) {
            return K4.l_2.a;
        }
        // Clearing before the call means a later run sees null unless something posts a request
        // again.
        mutableState.setValue(null);
        HomeScreenKt.startVodPlayback(this.$dataSource, this.$player, this.$gateLatch, this.$context, this.$initialRatio$delegate, this.rememberCoroutineScope$delegate, this.$resetKey$delegate, this.$volume2$delegate, (MutableState) this.$aspect$delegate, this.$autoOpenAttempted$delegate, value);
        return K4.l_2.a;
    }
}
