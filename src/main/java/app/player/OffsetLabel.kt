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
