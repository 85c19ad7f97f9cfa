/*
 * Holds nine values captured at construction and, when compose() runs, passes them unchanged and
 * in declaration order to ProgramTimeline, so the card's arguments can be gathered in one place
 * and rendered later from a composable context.
 */
package app.recording.ui

import androidx.compose.runtime.Composable
import app.data.LabelHolder
import app.ui.ProgramTimeline

internal class RecordingCardLambda(
    private val session: LabelHolder,
    private val allowRemove: Boolean,
    private val removed: Boolean,
    private val hasEntry: Boolean,
    private val canResume: Boolean,
    private val onPlay: () -> Unit,
    private val onRemove: () -> Unit,
    private val onDismissRemove: () -> Unit,
    private val onMarkRemoved: () -> Unit
) {
    @Composable
    fun compose() {
        ProgramTimeline(
            session,
            allowRemove,
            removed,
            hasEntry,
            canResume,
            onPlay,
            onRemove,
            onDismissRemove,
            onMarkRemoved
        )
    }
}
