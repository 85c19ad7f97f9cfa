/*
 * Returns a coroutine block that loads a page for the request's group, passing its current item
 * count, and merges the page into the view model's search state unless a newer search has started.
 */
package app.radio

import kotlinx.coroutines.CoroutineScope

internal fun applyPageResultJob(viewModel: MainViewModel, request: ChannelPageState, generation: Int): suspend CoroutineScope.() -> Unit = lambda@{
    val page = viewModel.loadPage(request.groupKey, request.items.size)
    // a newer search started while this page was loading
    if (generation != viewModel.searchGeneration) {
        return@lambda
    }
    val state = viewModel.searchState
    // Channels whose url is already listed are dropped, so the copy already shown is kept.
    val merged = (state.value.items + page).distinctBy { it.url }
    state.value = state.value.copy(
        items = merged,
        total = if (page.isEmpty()) merged.size else state.value.total,
        loading = false
    )
}
