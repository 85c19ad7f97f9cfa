/*
 * Runs a one-step task that, when the player has a current URL, turns the player's title, URL,
 * artwork and content kind into an ActiveInfo. For live content with no channel selected yet, it
 * fills the channel state from that info, calls HomeScreenKt.reportPlaybackError with the launch
 * state and true, and sets the connection snapshot to LIVE if none is stored. create rebuilds the
 * task with the same player and three states.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.data.Channel;
import app.media2.MultiTypeHolder;
import app.player.ActiveInfo;
import app.player.PlayerViewModel;
import app.stream.ContentType;

public final class LoadLiveStreamLambda extends Q4.i_2 implements X4.e_2 {
    public final PlayerViewModel $player;
    public final MutableState launch$delegate;
    public final MutableState sink$delegate;
    public final MutableState snapshot$delegate;

    public LoadLiveStreamLambda(PlayerViewModel viewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, O4.d_2 continuation) {
        super(2, continuation);
        this.$player = viewModel;
        this.sink$delegate = mutableState;
        this.launch$delegate = mutableState2;
        this.snapshot$delegate = mutableState3;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        MutableState mutableState = this.launch$delegate;
        // Arguments follow the constructor's order of sink, launch, snapshot; swapping two would
        // make the copy write to the wrong state.
        return new LoadLiveStreamLambda(this.$player, this.sink$delegate, mutableState, this.snapshot$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadLiveStreamLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(K4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        String str = this.$player.currentUrl;
        ActiveInfo activeInfo = str != null ? new ActiveInfo(this.$player.title, str, this.$player.artworkUrl, this.$player.contentKind) : null;
        K4.l_2 unit = K4.l_2.a;
        // With no current URL there is nothing to describe, so the run ends without touching any
        // state.
        if (activeInfo == null) {
            return unit;
        }
        MultiTypeHolder holder = HomeScreenKt.lastAppliedVideoSize$delegate;
        MutableState mutableState2 = this.sink$delegate;
        if (((Channel) mutableState2.getValue()) == null && activeInfo.kind == ContentType.LIVE) {
            mutableState2.setValue(new Channel(0L, activeInfo.title, activeInfo.url, null, activeInfo.artworkUri, null, 0, 0L, 0, 0, null, 1921));
            HomeScreenKt.reportPlaybackError(this.launch$delegate, true);
            MutableState mutableState3 = this.snapshot$delegate;
            // Only an empty snapshot is set, so a ConnectionState stored earlier is kept.
            if (((ConnectionState) mutableState3.getValue()) == null) {
                mutableState3.setValue(ConnectionState.LIVE);
            }
        }
        return unit;
    }
}
