// The storage volumes' lookups under the name math/UiHelpers (first commit) imports them by: RecordingPlanner's (list and find in stubs/math).
package storage

typealias StorageVolumes = app.recording.RecordingPlanner
