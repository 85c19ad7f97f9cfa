// The schedules' store under the name RecordingScheduler (first commit) gives it: the tree's DAO of scheduled_recordings.
package app.data

typealias RecordingStore = ScheduledRecordingsDao
