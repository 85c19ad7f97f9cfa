/*
 * Renders a recording indicator in Compose, chosen by a variant fixed at construction, and exposes
 * its two instances both on the class and again through PlayerOptionContent. Both branches draw in
 * the primary color with the theme's labelLarge style, limited to one line.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.R
import app.layout.Icon
import app.layout.LocalTypography
import app.layout.Text
import app.epg.ui.getStopIcon
import app.subtitle.StringResources.stringResource

// Variant 0 shows the recording text alone; any other variant shows an icon followed by a short label.
class RecordingBanner(private val variant: Int) {
    @Composable
    operator fun invoke(scope: Any?, primary: Color, secondary: Color, enabled: Boolean) {
        when (variant) {
            0 -> Text(
                text = stringResource(R.string.player_recording),
                color = primary,
                maxLines = 1,
                style = LocalTypography.current.labelLarge
            )
            else -> {
                // Spaces the stop icon and label 4 dp apart and centres them vertically, so the
                // icon lines up with the single line of text.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = getStopIcon(),
                        contentDescription = null,
                        tint = primary
                    )
                    Text(
                        text = stringResource(R.string.player_rec_label),
                        color = primary,
                        maxLines = 1,
                        style = LocalTypography.current.labelLarge
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Primary is variant 0, the text-only form; Secondary is variant 1, the icon-and-label
         * form.
         */
        @JvmField
        val Primary = RecordingBanner(0)
        @JvmField
        val Secondary = RecordingBanner(1)
    }
}

/** The two banners under the names PlayerOptions gives them. */
object PlayerOptionContent {
    /**
     * These fields hold the same instances as the class constants rather than copies, so identity
     * comparison between them holds.
     */
    @JvmField
    val RecordingBanner = app.player.RecordingBanner.Primary

    @JvmField
    val WatchHistoryScreen = app.player.RecordingBanner.Secondary
}
