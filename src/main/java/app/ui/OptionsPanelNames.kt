package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.download.DownloadItem
import app.player.OptionRow
import app.player.SubtitleUiState
import app.stream.TrackOption

/** The options panel's names in [ScreenLambda2]: its track and online actions are [PlayerActions]. */
typealias PlayerUiState = PlayerActions

/** The panel's close after a choice that leaves it (kind 1), as ScreenLambda2 names [ListenerMarker]. */
typealias MultiActionCallback = ListenerMarker

/** [applyOption] as ScreenLambda2 calls it: the option rows, the actions and the states under the types it declares. */
@Suppress("UNCHECKED_CAST")
fun PlayerActions(
    rows: M4.b_2<*>, onTrack: PlayerActions, subtitleState: SubtitleUiState, onOnline: PlayerActions,
    onFileSelect: Function1<Int, Unit>, audioTracks: List<*>, onAudio: Function1<DownloadItem, Unit>,
    onSpeed: Function1<Any?, Unit>, onQuality: Function1<Any?, Unit>, fileLauncher: e.g_2,
    screenSize: MutableState<Boolean?>, row: Int, choice: Int, onLeave: MultiActionCallback,
) = applyOption(
    rows as List<OptionRow>, onTrack, subtitleState, onOnline, onFileSelect as (Any?) -> Unit,
    audioTracks as List<TrackOption>, onAudio as (Any?) -> Unit, onSpeed, onQuality,
    fileLauncher as ActivityResultLauncher<Array<String>>, screenSize as MutableState<ResizeMode>, row, choice, onLeave,
)

/** The option rows in the list builder that ScreenLambda2 holds them in (buildList's, stood in for by `M4.b_2`). */
fun optionList(rows: List<OptionRow>): M4.b_2<OptionRow> =
    M4.b_2<OptionRow>().also { it.array = rows.toTypedArray(); it.v = rows.size }
