// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package remote

/** The active recording. */
typealias RemoteDevice = app.recording.ActiveRecording
