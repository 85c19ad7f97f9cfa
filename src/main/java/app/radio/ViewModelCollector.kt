package app.radio

import kotlinx.coroutines.flow.FlowCollector

/**
 * The radio view model's flow collectors, one body per kind, as its collector jobs create them:
 * 0, the PIN guard's flag changed (RefreshCollector): the current group is loaded again from its first page;
 * 1, the account favourites' cache changed (PagesStateCollector): the changes waiting go to the account, as the `init`'s
 *    second collector does;
 * 2, the favourites changed: the favourite items are loaded again (as the view model's `init` does);
 * 3, the recents changed (PlaylistCollector): the recent items are loaded again, as the `init`'s fourth collector does.
 */
internal class ViewModelCollector(private val viewModel: RadioViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.searchStations(viewModel.searchState.value.groupKey, null)
            1 -> viewModel.prepare()
            2 -> viewModel.reloadFavoriteItems()
            3 -> viewModel.reloadRecentItems()
        }
    }
}
