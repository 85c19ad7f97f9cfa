/*
 * Turns an episode pick on a series screen into a playback request. It combines the picked episode
 * with the series currently held in uiState, then hands every constructor collaborator, unchanged,
 * to startEpisodePlayback.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import content.Episode
import content.SeriesInfo
import eu.talmevio.iptv.TalmevioApplication
import library.LibraryStore
import app.player.PlayerViewModel

import java.util.concurrent.atomic.AtomicBoolean

/** Starts playback of an episode picked from a series' episode list. */
class EpisodeSelectAction(
    val uiState: State<SeriesInfo?>,
    val progressState: LibraryStore,
    val viewModel: PlayerViewModel,
    val pendingSeries: AtomicBoolean,
    val app: TalmevioApplication,
    val onEpisodePicked: MutableState<*>,
    val onResumePrompt: MutableState<*>,
    val onOpenMedia: MutableState<*>,
    val onTryLoadMedia: State<*>,
    val onTrailerDialog: MutableState<*>,
    val onPreRollDialog: State<*>,
    val onSubtitleDialog: MutableState<*>,
) : (Episode) -> Unit {
    override fun invoke(p1: Episode) {
        // When no series is loaded, the series title part is empty, so the label still ends with
        // the separator and the episode title.
        val chipLabel = "${uiState.value?.title.orEmpty()} - ${p1.title}"
        val cover = uiState.value?.cover
        val backdrop = uiState.value?.backdrop
        // Each of cover, backdrop and series reads uiState.value again, so all of them are null
        // when no series is loaded.
        val series = uiState.value
        startEpisodePlayback(
            progressState, viewModel, pendingSeries, app, onEpisodePicked, onResumePrompt,
            onOpenMedia, onTryLoadMedia, onTrailerDialog, onPreRollDialog, onSubtitleDialog,
            chipLabel, cover, p1.id, backdrop, series, p1,
        )
    }
}
