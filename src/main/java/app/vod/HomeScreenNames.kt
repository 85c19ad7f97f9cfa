// The names that the home screen's play functions (HomeScreenKt.kt) give the tree's classes.
package app.vod

/** The titles' watch view model. */
typealias VodViewModel = app.watch2.WatchViewModel
