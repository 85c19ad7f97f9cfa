package app.player

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.stringResource
import app.R
import app.stream.TextTrack

/** A stream's subtitle track as ComposeHelpers' subtitle button hands it on: its menu (RecoveryMenuContent) chooses none (Off) as null. */
typealias SubtitleTrack = TextTrack?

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
