package app.ui

/** Scrolls the movie grid to the item at [index] (LazyGridState's scrollToItem), as FindAndSelectCoroutine calls it. */
suspend fun app.ui2.ViewModelHolder.scrollToIndex(index: Int) = scrollToItem(index)
