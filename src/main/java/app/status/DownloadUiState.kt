package app.status

/**
 * What a title's download button shows, as the downloads' merged helper (`app/download2/DownloadHelpers.kt`, out)
 * maps a download row to it, in its order: none, queued, downloading, waiting for playback, paused, done, failed.
 */
enum class DownloadStatus { NONE, QUEUED, DOWNLOADING, WAITING_PLAYBACK, PAUSED, DONE, FAILED }

/** A title's download as its button shows it (SeriesTaskRunner reads its [state]). */
class DownloadUiState(val state: DownloadStatus)
