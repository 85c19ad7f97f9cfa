/*
 * Builds the recordings list into a LazyListScope whenever it is invoked as a lambda. The
 * scheduled programs come first, framed by two header items, and the recorded sessions follow.
 * Each recorded row is drawn by a SessionItemsLambda that shares this object's selection, rename,
 * delete and dismiss state. When both lists are empty, a single centred empty-state message
 * replaces the rows.
 */
package app.recording.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.data.LabelHolder
import app.keypad.FocusContext
import app.recording.ActiveRecording
import math.ProgramRow
import app.program.Program

// Content of the recordings list: scheduled recordings with their headers first, then the
// recorded ones, or an empty-state item when there is nothing to show.
internal class RecordingsLazyContent(
    private val selectionState: State<ActiveRecording?>,
    private val onSelect: FocusContext,
    private val onProtection: MutableState<Program?>,
    private val recordedState: State<List<TalmevioRecording>>,
    private val viewModel: RecordingsViewModel,
    private val multiSelect: Boolean,
    private val scheduledState: State<List<Program>>,
    private val onDismiss: () -> Unit,
    private val renameState: MutableState<LabelHolder?>,
    private val deleteState: MutableState<LabelHolder?>,
    private val context: Context,
) : Function1<LazyListScope, Unit> {

    /**
     * Reads scheduledState and recordedState several times, so which branch runs depends on their
     * values at the moment the list is built.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(builder: LazyListScope) {
        // The scheduled block and both headers appear only when at least one program is scheduled,
        // so the past-recordings header never shows on its own.
        if (scheduledState.value.isNotEmpty()) {
            builder.item(key = "sched-header") { Palette.Header("Scheduled", "My Reminders") }
            // Keeping a local snapshot makes the key lambda and the item lambda index the same
            // list, even if the state changes while items are built.
            val scheduled = scheduledState.value
            // Items are keyed by program id, so a row keeps its identity when the list is
            // reordered or refreshed.
            builder.items(
                scheduled.size,
                key = { scheduled[it].id },
                contentType = { "sched" },
            ) { idx ->
                val prog = scheduled[idx]
                Box(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                    // Tapping a scheduled row stores that program in onProtection, which the
                    // screen observes to react to the choice.
                    ProgramRow(prog, false, { onProtection.value = prog }, currentComposer, 0)
                }
            }
            // Added after the scheduled rows so it separates them from the recorded rows or from
            // the empty-recorded message below.
            builder.item(key = "rec-header") { Palette.Header("", "PAST RECORDINGS") }
        }

        // This is the only case with no headers at all, because the scheduled block above was
        // skipped.
        if (recordedState.value.isEmpty() && scheduledState.value.isEmpty()) {
            builder.item(key = "empty") {
                Text(
                    text = "No completed recordings.",
                    style = TalmevioTheme.typography.body,
                    color = ONTextMuted,
                    modifier = Modifier.fillMaxSize().padding(top = 64.dp),
                    textAlign = TextAlign.Center
                )
            }
        } else if (recordedState.value.isNotEmpty()) {
            // Snapshot for the same reason as the scheduled list: keys and rows must read one
            // list.
            val recorded = recordedState.value
            builder.items(
                recorded.size,
                key = { recorded[it].id },
                contentType = { "rec" },
            ) { idx ->
                val rec = recorded[idx]
                // A new SessionItemsLambda is built for each row and is invoked at once with that
                // recording.
                SessionItemsLambda(
                    viewModel = viewModel,
                    onSelect = onSelect,
                    multiSelect = multiSelect,
                    selectionState = selectionState,
                    onDismiss = onDismiss,
                    deleteState = deleteState,
                    renameState = renameState,
                    context = context,
                ).invoke(rec)
            }
        } else {
            // Reached only when programs are scheduled but nothing is recorded yet, so this
            // message sits under the past-recordings header. It has its own key so it cannot clash
            // with the "empty" item.
            builder.item(key = "empty-recorded") {
                Text("No completed recordings.", style = TalmevioTheme.typography.body, color = ONTextMuted, modifier = Modifier.fillMaxSize().padding(top = 64.dp), textAlign = TextAlign.Center)
            }
        }
    }
}
