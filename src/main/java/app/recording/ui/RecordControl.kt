package app.recording.ui

import app.recording.ActiveRecording

/**
 * The control state exposed to the recording UI: the current active recording
 * (if any) and a toggle callback.
 */
data class RecordControl(
    val active: ActiveRecording?,
    val onToggle: () -> Unit,
)
