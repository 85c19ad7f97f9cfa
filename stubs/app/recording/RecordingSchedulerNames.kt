// The names RecordingScheduler (first commit) gives the tree's recording planner, its actions and the store: aliases and forwarders only.
package app.recording

import app.data.ScheduledRecording

typealias ScheduleRules = RecordingPlanner

fun RecordingPlanner.plan(nowMs: Long, schedules: List<ScheduledRecording>, currentChannelKey: String?, activeSessionId: Long?) =
    buildRecordingStates(nowMs, schedules, currentChannelKey, activeSessionId)

fun RecordingPlanner.validate(channelKey: String, startMs: Long, endMs: Long, recordedUntilMs: Long, existing: List<ScheduledRecording>) =
    resolveRecordingState(channelKey, startMs, endMs, recordedUntilMs, existing)

object ScheduleAction {
    typealias ChangeStatus = RecordingState.Finish
    typealias Stop = RecordingState.Stop
    typealias Start = RecordingState.Start
}

typealias ScheduleResult = RecordingPlan

/** The running recording's id, as the scheduler reads it. */
val RecordingManager.activeSessionId: ActiveSessionId get() = ActiveSessionId(this)

class ActiveSessionId(private val manager: RecordingManager) {
    val value: Long? get() = manager.active.value?.id
}

/** The recording session that a schedule started. */
val ScheduledRecording.sessionId: Long? get() = recordingId
