package app.ui

/**
 * The tree's merged callback under the name that the home screen's download of the playing title gives it
 * (DownloadNowPlayingAction): ActionLambda2's kinds 0 (a catalogue title) and 1 (a stream URL) tell how the download
 * was queued (`b_2.i0`).
 */
typealias ToastCallback = ActionLambda2
