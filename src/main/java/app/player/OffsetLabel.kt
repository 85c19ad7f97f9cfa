package app.player

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun OffsetLabel(offset: Long) {
    // Positives get an explicit plus; negatives already print their minus.
    val label = if (offset > 0L) {
        "+$offset"
    } else {
        offset.toString()
    }
    Text(
        text = label,
    )
}

/** A subtitle track's entry in the subtitle menu: its label, and its language under it when it has one. */
@Composable
internal fun TextColumn(track: app.stream.TextTrack) {
    androidx.compose.foundation.layout.Column {
        Text(text = track.label)
        track.language?.let { Text(text = it, style = androidx.compose.material3.MaterialTheme.typography.bodySmall) }
    }
}
