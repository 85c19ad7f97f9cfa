package app.ui

import app.playlist2.playlistSync
import app.playlist2.vodDao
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
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ChannelSelectLambda's name for the home screen's playback starts (HomeScreen.kt, HomeScreenState.kt), in the order in which it hands
 * them its states: a movie of the source's catalogue ([playVod], through [startPlayback]), the flag set ([setFlag])
 * and a live channel behind its category's PIN ([openChannel]).
 */
internal object RecommendScreen {
    /**
     * A movie by its Xtream stream id, container extension and stream icon: it plays from the account's /movie/ URL
     * (built as the catalogue copy builds it, PlaylistSync.movieUrl), with the icon as its logo, behind the PIN of
     * the category stored with it. Nothing plays without an Xtream account.
     */
    fun playVod(
        dataSource: DataSource, player: PlayerViewModel, ready: AtomicBoolean, application: TalmevioApplication,
        pendingState: MutableState<*>, currentChannel: MutableState<*>, panelOpen: MutableState<*>, playlistId: State<*>,
        nowTitle: MutableState<*>, progressByKey: State<*>, playbackActive: MutableState<*>,
        name: String, streamId: Int, extension: String, icon: String?, series: EpgSeries?, episode: EpisodeEntity?,
    ) {
        val repository = application.repository()
        val streamUrl = repository.playlistSync.movieUrl(streamId, extension) ?: return
        player.viewModelScope.launch {
            val categoryId = repository.vodDao.categoryOf(streamId)
            DefaultsHolder.startPlayback(
                dataSource, player, ready, application, pendingState, currentChannel, panelOpen, playlistId, nowTitle,
                progressByKey, playbackActive, name, icon.orEmpty(), streamUrl, categoryId.orEmpty(), series, episode,
            )
        }
    }

    fun setFlag(state: MutableState<Boolean>, value: Boolean) = app.ui.setFlag(state, value)

    /**
     * A live channel chosen in the list: the home screen's [openChannel] (behind its category's PIN, once the player is
     * ready), which takes the section, the focused and the playing channel and the player's flag in another order.
     */
    @Suppress("UNCHECKED_CAST")
    fun playChannel(
        dataSource: DataSource, playingChannel: MutableState<*>, repo: RadioViewModel, player: PlayerViewModel,
        section: MutableState<*>, focusedChannel: MutableState<*>, showPlayer: MutableState<*>, ready: AtomicBoolean,
        application: TalmevioApplication, pendingState: MutableState<*>, channel: Channel,
    ) = openChannel(
        dataSource, section as MutableState<HomeSection>, repo, player, focusedChannel as MutableState<Channel?>,
        playingChannel as MutableState<Channel?>, showPlayer as MutableState<Boolean>, ready, application,
        pendingState as MutableState<(() -> Unit)?>, channel,
    )
}

/**
 * ChannelSelectLambda's reads of a movie (the source's VodEntity) in Xtream terms: its container extension (the end of
 * its play URL, which PlaylistSync.movieUrl ends with it) and its stream icon (its cover).
 */
internal val VodEntity.extension: String get() = playUrl.substringAfterLast('.')
internal val VodEntity.icon: String? get() = coverUrl
