// The name that EventAction (kind 2, a download played) gives the downloads' view model.
package app.programmes

/** The downloads' view model. */
typealias ProgrammeRepository = app.downloads.DownloadsViewModel
