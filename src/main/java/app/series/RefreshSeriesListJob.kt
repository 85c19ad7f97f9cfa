/*
 * Reloads page 1 of the series list for the given category and query, replacing items rather than
 * appending, setting page to 1 and clearing loading and error. Results are dropped when
 * service.listGeneration no longer matches the captured generation.
 */
package app.series

import app.epg.ui.errorMessageFor
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class RefreshSeriesListJob(private val service: ChannelViewModel, val category: String?, val query: String, val generation: Int) {
    suspend operator fun invoke(scope: CoroutineScope){
        val state = service.seriesListState
        try {
            val resp = ChannelViewModel.fetchSeriesPage(1, category, query, service)
            if (generation != service.listGeneration) return
            state.value = state.value.copy(
                items = resp.items.distinctBy { it.seriesId },
                total = resp.total,
                page = 1,
                loading = false,
                error = null
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (generation != service.listGeneration) return
            // On failure the existing items, total and page stay; only loading and error change.
            state.value = state.value.copy(loading = false, error = errorMessageFor(e))
        }
    }
}
