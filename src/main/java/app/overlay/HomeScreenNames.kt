// The names that the home screen's content (HomeScreenContent) gives the tree's classes.
package app.overlay

/** The recording control of the playing channel (none while nothing records), as HomeScreen hands it. */
typealias ChannelZapper = app.recording.ui.RecordControl?
