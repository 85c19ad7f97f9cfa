/*
 * Renders the summary part of a session row inside the caller's Row. It shows an icon chosen by
 * the live and missing-files flags, and a text column holding the title, a status line and an
 * optional detail line. When files are missing, a hint follows at the end of the row. Every input
 * comes from the caller, and the only values worked out here are the joined summary string and the
 * total gap between parts.
 */
package app.recording.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.LabelHolder
import app.recording.RecordingPart
import app.compose.util.ComposeHelpers
import app.res.MediaUtils
import app.R
import app.format.Formats.formatBytes
import app.ui2.AppColors

@Composable
internal fun RowScope.SessionSummaryItem(
    session: LabelHolder,
    isLive: Boolean,
    filesMissing: Boolean,
    color: Color,
    dim: Color,
    durationMs: Long,
    showPassNotice: Boolean,
    partCount: Int,
    parts: List<RecordingPart>
) {
    // The order of the cases matters: a live session gets the live icon even when filesMissing is
    // also true.
    Icon(
        imageVector = when {
            isLive -> SessionIcons.getLiveIcon()
            filesMissing -> MediaUtils.getPlayArrowIcon()
            else -> ComposeHelpers.getFiberManualRecord()
        },
        contentDescription = null,
        tint = if (filesMissing) AppColors.warning else dim,
        modifier = Modifier.size(36.dp)
    )
    // weight(1f) gives the column all the row width left over after the icon and the optional
    // trailing hint.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.Start
    ) {
        // A live session shows a fixed title resource in place of its own title.
        Text(
            text = if (isLive) {
                stringResource(R.string.recording_title)
            } else {
                session.title
            },
            color = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium
        )
        // filesMissing wins over the FINISHED status check, and any other status gets the saved
        // label.
        val statusLabel = when {
            filesMissing -> stringResource(R.string.recording_label)
            session.status == "FINISHED" -> stringResource(R.string.recording_finished_label)
            else -> stringResource(R.string.recording_saved_label)
        }
        // Blank entries are dropped before joining, so a zero duration gives "label · size" and
        // never a doubled separator.
        val summary = listOf(
            statusLabel,
            if (durationMs > 0L) formatDuration(durationMs) else "",
            formatBytes(session.sizeBytes)
        ).filter { it.isNotBlank() }.joinToString(" · ")
        Text(
            text = summary,
            color = dim,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
        // The pass notice replaces the parts line. The parts line also needs at least one part and
        // a session that is not live.
        if (showPassNotice) {
            Text(
                text = stringResource(R.string.recording_pass_total),
                color = dim,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        } else if (partCount > 0 && !isLive) {
            // Sum of the pauses between consecutive parts, never negative per pause.
            val gapMs = parts.zipWithNext { previous, next ->
                (next.startMs - previous.endMs).coerceAtLeast(0L)
            }.sum()
            // Gaps are shown in whole seconds, truncated. A part ending at 10_000 ms followed by
            // one starting at 12_500 ms gives 2500 ms, shown as 2. partCount is printed as given
            // and is not checked against parts.size.
            Text(
                text = stringResource(
                    R.string.recording_parts_gap_detail,
                    partCount,
                    gapMs / 1_000L
                ),
                color = dim,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    // The hint sits outside the column, so it takes its natural width after the weighted column.
    if (filesMissing) {
        Text(
            text = stringResource(R.string.recording_finished_hint),
            color = color,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
