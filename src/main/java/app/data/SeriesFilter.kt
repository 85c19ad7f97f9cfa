package app.data

/** HomeScreenContent's name for the series that is open in the source's series section (ContentViewModel.pendingPlaylist). */
typealias SeriesFilter = EpgSeries
