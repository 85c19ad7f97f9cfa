package downloader

/** The download queue's runner under the name the download worker gives it. */
typealias SubtitleDecoder = app.download.DownloadRunner
