/*
 * Wraps one of four ChannelViewModel operations as a () -> Unit, selected by variant: post Done,
 * reset, load the next page, or reload.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.series.ChannelViewModel
import app.series.ChannelEvent
import app.series.LoadSeriesPageJob
import kotlinx.coroutines.launch

internal class ViewModelAction(
    private val viewModel: ChannelViewModel,
    private val variant: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (variant) {
            0 -> viewModel.run {
                eventCount++
                events.value = ChannelEvent.Done
            }
            1 -> viewModel.reset()
            2 -> viewModel.run {
                val s = state.value
                // Skips when a load is running, the list is complete, or the page is 0. For
                // example, page 2 with 40 of 40 items does nothing.
                if (s.loading || s.loadingMore || s.items.size >= s.total || s.page == 0) ;
                else {
                    // The generation read before launching is passed to the job together with the
                    // current state and the next page number.
                    val gen = generation
                    state.value = s.copy(loadingMore = true)
                    viewModelScope.launch(block = LoadSeriesPageJob(viewModel, s, s.page + 1, gen))
                }
            }
            else -> viewModel.run {
                // Cancels any running job before reloading with the current category and query.
                job?.cancel()
                state.value.run { load(category, query) }
            }
        }
    }
}
