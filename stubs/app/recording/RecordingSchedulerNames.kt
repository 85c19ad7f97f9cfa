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

/** The row's stored state name, as the scheduler reads and parses it. */
val ScheduledRecording.status: String get() = state

/** The row with another state (and session), as the scheduler writes it. */
fun ScheduledRecording.copy(status: String, sessionId: Long? = recordingId, updatedAt: Long): ScheduledRecording =
    copy(state = status, recordingId = sessionId, updatedAt = updatedAt)

/** A new schedule row under the field names that RecordingScheduler gives it (see app.data.RecordingSchedule). */
fun RecordingSchedule(
    id: Long, key: String, url: String, name: String, path: String?, startTime: Long, endTime: Long,
    status: String, sessionId: Long?, createdAt: Long, updatedAt: Long,
): ScheduledRecording = ScheduledRecording(id, key, url, name, path, startTime, endTime, status, sessionId, createdAt, updatedAt)
