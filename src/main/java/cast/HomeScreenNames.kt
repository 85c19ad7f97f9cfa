// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package cast

/** The home screen's record control. */
typealias CastTarget = app.recording.ui.RecordControl
