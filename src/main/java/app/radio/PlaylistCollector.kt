/*
 * Returns a block that passes every emission of the repository's playlist flow to a
 * ViewModelCollector built with number 3.
 */
package app.radio

import kotlinx.coroutines.CoroutineScope

internal fun playlistCollector(viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.playlist.collect(ViewModelCollector(viewModel, 3))
}
