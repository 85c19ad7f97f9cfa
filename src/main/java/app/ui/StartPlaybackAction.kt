package app.ui

import app.data.LabelHolder
import app.keypad.FocusContext
import java.io.File

/**
 * Plays a recording: behind the PIN gate, its first part goes to the player as an
 * [OfflinePlayRequest] and [onPlay] opens the player. A recording that runs now or has no part
 * files left does nothing.
 */
class StartPlaybackAction(
    private val isLive: Boolean,
    private val viewModel: Any,
    private val parts: List<File>,
    private val gate: FocusContext,
    private val recording: LabelHolder,
    private val onPlay: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val first = parts.firstOrNull() ?: return
        if (isLive) return
        gate.perform(recording.category) {
            SharedStateHolder.sharedState.value = OfflinePlayRequest(
                first.absolutePath, first.absolutePath, null, recording.category, "", "rec:${recording.id}", false,
                null, null, null, null,
            )
            onPlay()
        }
    }
}
