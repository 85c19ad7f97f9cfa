/*
 * Handles a selection event in one of two modes. In mode 2 the event is taken as a VodEntity, and
 * its fields are passed with the shared state holders to RecommendScreen.playVod. In any other
 * mode the event is taken as a Channel. If that channel has the same id as the one held in
 * channelState, only the flag state is set to true; otherwise RecommendScreen.playChannel is
 * called. The two constructors store the same fields but take their parameters in different
 * orders.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Channel
import app.data.VodEntity
import app.keypad.DataSource
import app.player.PlayerViewModel
import app.radio.RadioViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda

class ChannelSelectLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Mode selector: 2 means the event is a VodEntity, and any other value means it is a Channel.
     */
    @JvmField val switchingField: Int
    @JvmField val channelState: MutableState<Any?>
    @JvmField val flagState: MutableState<Boolean>
    @JvmField val dataSource: DataSource
    @JvmField val streamState: MutableState<Any?>
    /**
     * Holds the RadioViewModel from the first constructor or the State from the second. invoke
     * casts it to whichever type its mode expects, so the mode and the constructor used must
     * agree.
     */
    @JvmField val payload: Any
    @JvmField val playerViewModel: PlayerViewModel
    @JvmField val progressState: MutableState<Any?>
    @JvmField val infoState: MutableState<Any?>
    @JvmField val inProgress: AtomicBoolean
    @JvmField val application: TalmevioApplication
    /**
     * Typed as read-only State, but the channel path casts it back to MutableState. The first
     * constructor takes a MutableState, so that cast holds for instances built there.
     */
    @JvmField val panelState: State<Any?>

    constructor(
        channelState: MutableState<Any?>,
        flagState: MutableState<Boolean>,
        dataSource: DataSource,
        streamState: MutableState<Any?>,
        radioViewModel: RadioViewModel,
        playerViewModel: PlayerViewModel,
        progressState: MutableState<Any?>,
        infoState: MutableState<Any?>,
        inProgress: AtomicBoolean,
        application: TalmevioApplication,
        panelState: MutableState<Any?>,
        switchingField: Int,
    ) : super(1) {
        this.switchingField = switchingField
        this.channelState = channelState
        this.flagState = flagState
        this.dataSource = dataSource
        this.streamState = streamState
        this.payload = radioViewModel
        this.playerViewModel = playerViewModel
        this.progressState = progressState
        this.infoState = infoState
        this.inProgress = inProgress
        this.application = application
        this.panelState = panelState
    }

    constructor(
        dataSource: DataSource,
        playerViewModel: PlayerViewModel,
        inProgress: AtomicBoolean,
        application: TalmevioApplication,
        channelState: MutableState<Any?>,
        flagState: MutableState<Boolean>,
        streamState: MutableState<Any?>,
        panelState: State<Any?>,
        progressState: MutableState<Any?>,
        payloadState: State<Any?>,
        infoState: MutableState<Any?>,
    ) : super(1) {
        // The second constructor always selects the VOD path, which matches its payload being a
        // State.
        this.switchingField = 2
        this.dataSource = dataSource
        this.playerViewModel = playerViewModel
        this.inProgress = inProgress
        this.application = application
        this.channelState = channelState
        this.flagState = flagState
        this.streamState = streamState
        this.panelState = panelState
        this.progressState = progressState
        this.payload = payloadState
        this.infoState = infoState
    }

    override fun invoke(event: Any?): Any? {
        if (switchingField == 2) {
            // In this mode the event must be a VodEntity; a Channel here would throw
            // ClassCastException.
            val item = event as VodEntity
            RecommendScreen.playVod(
                dataSource,
                playerViewModel,
                inProgress,
                application,
                channelState,
                flagState,
                streamState,
                panelState,
                progressState,
                payload as State<Any?>,
                infoState,
                item.name,
                item.streamId,
                item.extension,
                item.icon,
                null,
                null
            )
            return Unit
        }

        val channel = event as Channel
        // This is null when channelState holds nothing. Then playingChannel?.id is null, and the
        // event goes to playChannel unless its own id is also null.
        val playingChannel = channelState.value as Channel?

        // Selecting the channel that is already playing only sets the flag state.
        if (channel.id == playingChannel?.id) {
            RecommendScreen.setFlag(flagState, true)
        } else {
            // Starts the newly selected channel, passing the payload as the RadioViewModel and the
            // panel state cast to MutableState.
            RecommendScreen.playChannel(
                dataSource,
                streamState,
                payload as RadioViewModel,
                playerViewModel,
                progressState,
                channelState,
                infoState,
                inProgress,
                application,
                panelState as MutableState<Any?>,
                channel
            )
        }
        return Unit
    }
}
