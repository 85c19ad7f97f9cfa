package status

import androidx.compose.runtime.Composable
import app.math.discoveryText
import app.player.NoneAvailable
import app.player.PreferredMissing
import playback.SubtitleResolution

/** The subtitle menu's note on the preferred language (RecoveryMenuContent): ComposeHelpers' text for none at all or the preferred one missing; null otherwise. */
/** The subtitle menu's note on the online lookup (RecoveryMenuContent's name for ComposeHelpers' discoveryText). */
@Composable
fun sourceStatusText(discovery: app.math.SearchingStatus): String? = discoveryText(discovery)

@Composable
fun noticeText(resolution: SubtitleResolution): String? = when (resolution) {
    is NoneAvailable -> discoveryText(NoneAvailable)
    is PreferredMissing -> discoveryText(resolution)
    else -> null
}
