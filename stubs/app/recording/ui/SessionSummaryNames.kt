// The names SessionSummaryItem and RecordingsViewModel (first commit) give the recordings' icons (material icons, held
// by R8 in merged classes), the row's state and size, and the recorder's active recording.
package app.recording.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.util.ComposeHelpers
import app.data.LabelHolder
import app.recording.RecordingManager
import app.res.MediaUtils

object SessionIcons {
    fun getLiveIcon(): ImageVector = Icons.Filled.LiveTv
}

fun MediaUtils.Companion.getPlayArrowIcon(): ImageVector = Icons.Filled.PlayArrow

fun ComposeHelpers.getFiberManualRecord(): ImageVector = Icons.Filled.FiberManualRecord

val LabelHolder.status: String get() = state
val LabelHolder.sizeBytes: Long get() = bytes

val RecordingManager.sessionState get() = active

/** A recorded row's parts and folder, as SessionItemsLambda reads them. */
val LabelHolder.chapters: String get() = partsJson
val LabelHolder.directory: String get() = folder
fun parseChapterList(json: String) = RecordingManager.decodeChapters(json)
