package app.data

/**
 * Status of a download row, stored by name in `downloads.status`. The download screen maps it by
 * ordinal, so the order stays.
 */
enum class DownloadStatus { QUEUED, RUNNING, WAITING, PAUSED, DONE, FAILED, CANCELLED }

/** What a download is, stored by name in `downloads.kind`. */
enum class DownloadKind { MOVIE, EPISODE }
