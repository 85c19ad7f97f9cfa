/*
 * Returns a block that passes every emission of the repository's pages flow to a
 * ViewModelCollector built with number 1.
 */
package app.radio

import kotlinx.coroutines.CoroutineScope

internal fun pagesStateCollector(viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.pages.collect(ViewModelCollector(viewModel, 1))
}
