/*
 * Builds one lazy-list row per recording session. When invoked with an index, it takes that
 * session and compares it with the currently running recording. It then finds which of the
 * session's chapter files still exist on disk and derives the flags and actions that it hands to
 * ProgramTimeline. refreshTrigger.value is read during composition, so rows recompose when the
 * running recording changes.
 */
package app.recording.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.data.LabelHolder
import app.recording.ActiveRecording
import app.actions.ActionRunner
import app.ui.StartPlaybackAction
import app.ui.EventAction
import app.keypad.FocusContext as DataSource
import app.ui.ProgramTimeline
import java.io.File
import android.content.Context

internal class SessionItemsLambda(
    private val entries: List<LabelHolder>,
    private val catalogIo: Any,
    private val dataSource: DataSource,
    private val xtreamAuthOk: Boolean,
    private val refreshTrigger: State<ActiveRecording?>,
    private val onRemoveComplete: () -> Unit,
    private val pendingSessionId: MutableState<LabelHolder?>,
    private val pendingRemoveEntry: MutableState<LabelHolder?>,
    private val appContext: Context
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be a valid position in entries; any other value throws.
        val session = entries[index]
        val currentRecording = refreshTrigger.value
        // A null current recording means that no session counts as live.
        val isLiveSession = currentRecording?.id == session.id
        // Live sessions skip the disk check. Other sessions keep only the chapter files that exist
        // as regular files, so with three chapters of which one was deleted, two parts remain.
        val completedParts = if (isLiveSession) {
            emptyList()
        } else {
            parseChapterList(session.chapters).map { File(session.directory, it.file) }.filter { it.isFile }
        }
        val currentInStorage = dataSource.contains(session.category)
        val completedAfterReconnect = !xtreamAuthOk &&
            !isLiveSession &&
            completedParts.isNotEmpty()
        // Resume is offered only for a non-live session whose parts are all gone.
        val canResumeSession = !isLiveSession && completedParts.isEmpty()

        // Keyed on dataSource and session, so the same action object survives recomposition until
        // either of them changes.
        val recordingDetails = remember(dataSource, session) {
            ActionRunner(dataSource, session, pendingSessionId, 25)
        }
        // Keyed only on session. Invoking it stores this session in pendingRemoveEntry, which is
        // how the remove confirmation learns its target.
        val removeCompleteRecording = remember(session) {
            AssignStateLambda(session, pendingRemoveEntry)
        }
        ProgramTimeline(
            session,
            isLiveSession,
            canResumeSession,
            currentInStorage,
            completedAfterReconnect,
            StartPlaybackAction(
                isLiveSession,
                catalogIo,
                completedParts,
                dataSource,
                session,
                onRemoveComplete
            ),
            recordingDetails,
            removeCompleteRecording,
            EventAction(
                dataSource,
                session,
                appContext,
                completedParts,
                7
            )
        )
    }
}
