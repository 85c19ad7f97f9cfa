// The recordings' chapter parser under the name math/UiHelpers (first commit) imports it by: RecordingManager's decodeChapters (its parse is in stubs/math).
package parsing

typealias RecordingParts = app.recording.RecordingManager
