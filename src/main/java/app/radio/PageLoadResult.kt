package app.radio

/** The chosen section's channels as PlaybackLoader reads them: the load state, [LoadSucceeded] with its entries. */
typealias PageLoadResult = RadioViewModel.LoadState
