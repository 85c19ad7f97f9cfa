package recording

import app.recording.StartResult
import app.recording.StopReason

/** The record button's outcomes under the names its toast reads: the recorder's start results and stop reasons. */
typealias RecordingStarted = StartResult.Started
typealias RecordingFailure = StartResult.Refused
typealias RecordingStorage = StopReason
