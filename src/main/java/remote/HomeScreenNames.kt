// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package remote

/** The active recording, none while no recording runs (RecordControl takes it so). */
typealias RemoteDevice = app.recording.ActiveRecording?
