package app.player

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.math.discoveryText
import app.math.noticeText
import app.stream.TextTrack

/** A stream's subtitle track, as ComposeHelpers' subtitle button lists it. */
typealias SubtitleTrack = TextTrack

/** A track of the menu with its position and label ([DisplayTrack]), under SubtitleUiState's name. */
typealias SubtitleTab = DisplayTrack

/** What the menu tells of the preferred language, under SubtitleUiState's name. */
typealias Diagnostic = playback.SubtitleResolution

/** The subtitle button's mark (ComposeHelpers' SearchScreen): its word, dimmed while no subtitle is on. */
@Composable
internal fun SubtitleButtonIcon(state: SubtitleUiState, color: Color) {
    val tint = if (color.isSpecified) color else LocalContentColor.current
    Text(stringResource(R.string.option_subtitles), color = if (state.isEnabled) tint else tint.copy(alpha = 0.5f))
}

/**
 * The subtitle button's menu (ComposeHelpers' SearchScreen): the notes on the loaded file ([notice])
 * and the lookup, the tracks, the online search in the preferred language (not while [searching]),
 * a retry after a failed lookup, and a file to load ([launcher], while [onPickFile] takes one).
 * Each choice closes the menu ([expanded]).
 */
@Composable
internal fun OptionsPanelContent(
    notice: UnavailableStatus,
    state: SubtitleUiState,
    onSelect: (SubtitleTrack) -> Unit,
    searching: Boolean,
    onPickFile: ((Uri) -> Unit)?,
    onSearchOnline: (String) -> Unit,
    expanded: MutableState<Boolean>,
    onRetry: (String) -> Unit,
    launcher: ActivityResultLauncher<Array<String>>,
) {
    for (note in listOf(noticeText(notice), discoveryText(state.discovery))) {
        if (note != null) {
            Text(note, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall)
        }
    }
    for (item in state.buildDisplayItems()) {
        DropdownMenuItem(text = { Text(item.label) }, onClick = { onSelect(item.track); expanded.value = false })
    }
    val language = state.preferredLanguage ?: java.util.Locale.getDefault().language
    DropdownMenuItem(
        text = { Text(stringResource(R.string.player_subtitles_search)) },
        onClick = { onSearchOnline(language); expanded.value = false },
        enabled = !searching,
    )
    if (state.discovery is Failed) {
        DropdownMenuItem(text = { Text(stringResource(R.string.player_retry)) }, onClick = { onRetry(language); expanded.value = false })
    }
    if (onPickFile != null) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.player_subtitles_load_file)) },
            onClick = { expanded.value = false; launcher.launch(arrayOf("*/*")) },
        )
    }
}
