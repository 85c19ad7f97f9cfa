/*
 * Returns a block that passes every emission of the repository's favorites flow to a
 * ViewModelCollector built with number 2.
 */
package app.radio

import kotlinx.coroutines.CoroutineScope

internal fun favoritesCollector(viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.favorites.collect(ViewModelCollector(viewModel, 2))
}
