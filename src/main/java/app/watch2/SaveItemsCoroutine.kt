package app.watch2

import app.watch.WatchTarget

/**
 * A season's episodes marked watched or not ([WatchViewModel.setWatched]), under the name that a season's watched
 * mark (app.ui.LoadMediaAction) gives it.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun SaveItemsCoroutine(viewModel: WatchViewModel, items: List<Any?>, watched: Boolean) =
    viewModel.setWatched(items as List<WatchTarget>, watched)
