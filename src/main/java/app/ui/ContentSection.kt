/*
 * Renders a live channel's now/next line inside a Row: the current programme's title with a
 * percent-progress figure, then the next programme's title when one is known. The constructor
 * captures the programme data and a clock state once. The composable invoke reads the clock's
 * longValue during composition, so Compose recomposes it and recomputes the percentage whenever
 * that state changes.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.math.AppUiKt
import app.res.MediaUtils
import app.playlist2.NowNextProgramme
import eu.talmevio.iptv.R

internal class ContentSection(
    private val now: NowNextProgramme?,
    private val fallbackText: String?,
    private val next: NowNextProgramme?,
    private val clock: LongState,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun RowScope.invoke(
        nowColor: Color,
        nextColor: Color,
        selected: Boolean,
    ) {
        // The text is the first that applies: the current programme with its progress, else
        // fallbackText, else the empty-info resource. A fraction of 0.456 gives 45.6f, which toInt
        // truncates to 45 before it passes through coerceInInt with bounds 0 and 100.
        val nowText = now?.let { item ->
            val progress = AppUiKt.coerceInInt((MediaUtils.progressFraction(item, clock.longValue) * 100f).toInt(), 0, 100)
            stringResource(R.string.home_live_info_now, item.title, progress)
        } ?: fallbackText ?: stringResource(R.string.home_live_info_empty)
        // Weight 1 with fill = false lets the two texts share the row without either claiming
        // spare width, and each is cut to one line with an ellipsis.
        Text(
            text = nowText,
            modifier = Modifier.weight(1f, fill = false),
            color = nowColor,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption,
        )
        // When next is null the second text is left out entirely and the first keeps the row to
        // itself.
        next?.let { item ->
            Text(
                text = stringResource(R.string.home_live_info_next, item.title),
                modifier = Modifier.weight(1f, fill = false),
                color = nextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
