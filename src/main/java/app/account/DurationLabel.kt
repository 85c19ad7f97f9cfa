/*
 * Builds a composable duration label, shown as medium-weight text in the theme's titleMedium
 * style.
 */
package app.account

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.subtitle.StringResources
import app.util.formatDuration

/**
 * Of the lambda's four arguments only the second, the text color, is read; a duration of exactly 0
 * shows a fixed string resource instead of formatDuration's output.
 */
internal fun durationLabel(duration: Long): @Composable (Any?, Color, Color, Boolean) -> Unit =
    { _, color, _, _ ->
        val text = if (duration == 0L) StringResources.stringResource(2131559027) else formatDuration(duration)
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium,
        )
    }
