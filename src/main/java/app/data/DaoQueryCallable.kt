package app.data

/** The downloads' query callable, under the name that the download task builds it by. */
typealias DaoQueryCallable = DownloadRowsCallable
