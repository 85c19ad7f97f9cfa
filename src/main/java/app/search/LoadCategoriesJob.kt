/*
 * Loads the category counts into itemsState and turns any error into a FailedState message, while
 * cancellation is rethrown.
 */
package app.search

import app.epg.ui.errorMessageFor
import java.util.concurrent.CancellationException

internal suspend fun SearchViewModel.loadCategoriesJob() {
    itemsState.value =
        try {
            LoadedState(fetchCategoryCounts())
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            FailedState(error.errorMessageFor())
        }
}
