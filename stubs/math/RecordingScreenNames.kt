// The members math/UiHelpers (first commit) reads the tree's recording classes by: forwarders only.
package math

import android.content.Context
import app.data.ScheduledRecording
import app.recording.RecordingManager
import app.recording.RecordingPart
import app.recording.RecordingPlanner
import app.recording.StorageVolume
import app.recording.ui.RecordingsViewModel
import app.timer.OptionsNavigation

internal fun RecordingManager.Companion.parse(text: String): List<RecordingPart> = decodeChapters(text)

fun RecordingPlanner.list(context: Context): List<StorageVolume> = listStorageVolumes(context)
fun RecordingPlanner.find(activePath: String?, volumes: List<StorageVolume>): StorageVolume = pickVolume(activePath, volumes)

val RecordingsViewModel.app get() = application
val RecordingsViewModel.selection get() = sessionState

val RecordingPart.start: Long get() = startMs
val RecordingPart.end: Long get() = endMs

/** The row's stored status name. */
val ScheduledRecording.status: String get() = state

val OptionsNavigation.pane: Int get() = level
val OptionsNavigation.column: Int get() = choice
