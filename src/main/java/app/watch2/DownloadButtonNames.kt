package app.watch2

/** An episode's download as its button shows it, under the names that SeriesTaskRunner's episode download gives them. */
typealias FavoritesRepository = app.status.DownloadUiState
typealias DownloadButtonState = app.status.DownloadStatus
