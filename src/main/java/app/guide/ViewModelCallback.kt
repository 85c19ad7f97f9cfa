/*
 * Maps a numeric kind to a view-model action on the guide's time window.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.guide

import app.epg.EpgGridFactory

class ViewModelCallback(private val kind: Int, private val viewModel: LibraryViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 2 move the window back or forward by one day.
            0 ->
                viewModel.advanceWindowByDays(deltaDays = -1)
            1 -> {
                // Kind 1 moves the window to the current time from the view model's provider,
                // aligned with alignToHalfHour.
                val aligned = EpgGridFactory.alignToHalfHour(viewModel.currentTimeProvider.invoke())
                val window = viewModel.windowStart
                // If the aligned time already equals the window start, nothing is written and no
                // fetch is scheduled, so repeated presses do not cause refetches.
                if (aligned != window.value) {
                    window.value = aligned
                    viewModel.scheduleFetch()
                }
            }
            2 ->
                viewModel.advanceWindowByDays(deltaDays = 1)
            // Kind 3, kind 4 and every other kind call loadInitialState.
            3 ->
                viewModel.loadInitialState()
            4 ->
                viewModel.loadInitialState()
            else ->
                viewModel.loadInitialState()
        }
    }
}
