// The names that the home screen's content (HomeScreenContent) gives the tree's classes.
package app.playback

/** The titles' watch view model. */
typealias PlaybackManager = app.watch2.WatchViewModel
