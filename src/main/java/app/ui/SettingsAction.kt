/*
 * Captures everything DefaultsHolder.startPlayback needs for one episode (display texts, series
 * and episode data, data source, player, loading flag, application and several UI states), so a
 * click can start playback with no arguments.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.keypad.DataSource
import app.player.PlayerViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

// Both cases start playback with the same arguments.
internal class SettingsAction(
    private val titleText: String,
    private val subtitleText: String,
    private val placeholderText: String,
    private val helperText: String,
    private val epgSeries: EpgSeries,
    private val episode: EpisodeEntity,
    private val dataSource: DataSource,
    private val player: PlayerViewModel,
    private val loadingFlag: AtomicBoolean,
    private val application: TalmevioApplication,
    private val restartProtection: MutableState<*>,
    private val playMode: MutableState<*>,
    private val pendingStatus: MutableState<*>,
    private val pageState: L.Y0_2,
    private val historySaveCoroutine: MutableState<*>,
    private val historyHomeEntryState: L.Y0_2,
    private val categoryFlowMode: MutableState<*>,
    private val caseIndex: Int,
) : () -> Unit {
    /**
     * Nothing is cached or cleared between calls, so every invoke passes the same captured objects
     * again; the states are passed through unread, and what startPlayback does with them decides
     * the outcome.
     */
    override fun invoke() {
        when (caseIndex) {
            // The call order differs from the field order: the eleven dependencies and states come
            // first, then the four texts, then epgSeries and episode last. Adding or moving a
            // parameter means keeping this order in step with startPlayback's signature, and
            // mixing up the four String texts or the same-typed states would still compile.
            0 -> DefaultsHolder.startPlayback(
                dataSource,
                player,
                loadingFlag,
                application,
                restartProtection,
                playMode,
                pendingStatus,
                pageState,
                historySaveCoroutine,
                historyHomeEntryState,
                categoryFlowMode,
                titleText,
                subtitleText,
                placeholderText,
                helperText,
                epgSeries,
                episode,
            )
            else -> DefaultsHolder.startPlayback(
                dataSource,
                player,
                loadingFlag,
                application,
                restartProtection,
                playMode,
                pendingStatus,
                pageState,
                historySaveCoroutine,
                historyHomeEntryState,
                categoryFlowMode,
                titleText,
                subtitleText,
                placeholderText,
                helperText,
                epgSeries,
                episode,
            )
        }
    }
}
