package app.ui2

/** Compose's LazyGridState, as FindAndSelectCoroutine names the movie grid's state (as [app.ui.util.ViewModelHolder]). */
typealias ViewModelHolder = androidx.compose.foundation.lazy.grid.LazyGridState
