// RecordingScheduler names the recorder that it starts and stops RecordingNotifier: the tree's RecordingManager.
package app.recorder

typealias RecordingNotifier = app.recording.RecordingManager
