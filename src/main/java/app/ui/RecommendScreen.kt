package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Channel
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.VodEntity
import app.keypad.DataSource
import app.player.PlayerViewModel
import app.radio.RadioViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ChannelSelectLambda's name for the home screen's playback starts (HomeScreen.kt), in the order in which it hands
 * them its states: a title on demand ([startPlayback]), the flag set ([setFlag]) and a live channel behind its
 * category's PIN ([bindChannelClick]).
 */
internal object RecommendScreen {
    fun playVod(
        dataSource: DataSource, player: PlayerViewModel, ready: AtomicBoolean, application: TalmevioApplication,
        pendingState: MutableState<*>, currentChannel: MutableState<*>, panelOpen: MutableState<*>, playlistId: State<*>,
        nowTitle: MutableState<*>, progressByKey: State<*>, playbackActive: MutableState<*>,
        name: String, logoUrl: String?, streamUrl: String, categoryId: String?, series: EpgSeries?, episode: EpisodeEntity?,
    ) = DefaultsHolder.startPlayback(
        dataSource, player, ready, application, pendingState, currentChannel, panelOpen, playlistId, nowTitle, progressByKey,
        playbackActive, name, logoUrl.orEmpty(), streamUrl, categoryId.orEmpty(), series, episode,
    )

    fun setFlag(state: MutableState<Boolean>, value: Boolean) = app.ui.setFlag(state, value)

    @Suppress("UNCHECKED_CAST")
    fun playChannel(
        dataSource: DataSource, pendingState: MutableState<*>, repo: RadioViewModel, player: PlayerViewModel,
        currentChannel: MutableState<*>, panelOpen: MutableState<*>, nowTitle: MutableState<*>, ready: AtomicBoolean,
        application: TalmevioApplication, playbackActive: MutableState<*>, channel: Channel,
    ) = bindChannelClick(
        dataSource, pendingState as MutableState<(() -> Unit)?>, repo, player, currentChannel as MutableState<Channel?>,
        panelOpen as MutableState<Boolean>, nowTitle as MutableState<NowTitle?>, ready, application,
        playbackActive as MutableState<Boolean>, channel,
    )
}

/** ChannelSelectLambda's reads of a movie (the source's VodEntity) for startPlayback: its stream URL and its category. */
internal val VodEntity.extension: String get() = playUrl
internal val VodEntity.icon: String? get() = categoryName
