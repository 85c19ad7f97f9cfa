// The schedules' store under the name RecordingScheduler (first commit) gives it: the tree's DAO of scheduled_recordings.
package app.data

typealias RecordingStore = ScheduledRecordingsDao

/**
 * The schedule row under the name and fields that RecordingScheduler gives it: its key is the channel key, its url,
 * name and path the channel's name, the programme's title and the category (in the order the guide hands them to
 * scheduleRecording), its status and session id the state and the recording's id.
 */
typealias RecordingSchedule = ScheduledRecording
