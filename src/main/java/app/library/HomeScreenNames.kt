// The name that the home screen's download of the playing title (app/ui/DownloadNowPlayingAction) gives the tree's class.
package app.library

/** The watch view model: a title's download and its saved episode (saveEpisode, downloadMovie). */
typealias LibraryViewModel = app.watch2.WatchViewModel
