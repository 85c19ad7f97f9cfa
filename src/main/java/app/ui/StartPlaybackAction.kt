package app.ui

import app.actions.ActionRunner
import app.data.LabelHolder
import app.keypad.FocusContext
import java.io.File

/**
 * Plays a recording: behind the PIN gate, ActionRunner's kind 24 hands its first part to the player as an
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
        if (parts.isEmpty() || isLive) return
        gate.perform(recording.category) { ActionRunner(parts, recording, onPlay, 24).invoke() }
    }
}
