package app.ui.util

/** Compose's LazyGridState under the name PlaybackCollector gives the movie grid's state. */
typealias ViewModelHolder = androidx.compose.foundation.lazy.grid.LazyGridState
