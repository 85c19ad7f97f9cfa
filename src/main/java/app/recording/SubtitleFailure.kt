package app.recording

import app.data.RecordingSchedule

/** The sealed base of the schedule actions [Start], [Stop] and [Finish] (a second form of [RecordingState]), under the name they give it. */
sealed class SubtitleFailure {
    abstract val schedule: RecordingSchedule
}
