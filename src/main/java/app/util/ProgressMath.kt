package app.util

import app.data.PlaybackProgress
import app.watch.resumePositionOf

/** The watch progress' arithmetic that the tiles' status reads. */
object ProgressMath {
    /** Where a title's progress stands while it is still resumed there (see [resumePositionOf]), else null. */
    fun trackedPosition(progress: PlaybackProgress?): Long? = resumePositionOf(progress).takeIf { it > 0L }
}
