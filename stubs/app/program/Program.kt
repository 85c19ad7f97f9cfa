// A scheduled programme under the name RecordingsLazyContent (first commit) gives it: the tree's scheduled_recordings row.
package app.program

typealias Program = app.data.ScheduledRecording
