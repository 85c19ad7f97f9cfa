package app.series

import app.epg.ui.errorMessageFor
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Appends the requested page of series to
 * [ChannelViewModel.seriesListState].
 *
 * The `generation` counter guards against a stale request
 * stomping over a newer one: the coroutine bails when its captured
 * generation no longer matches [ChannelViewModel.listGeneration].
 */
class LoadSeriesPageJob(
    private val service: ChannelViewModel,
    private val seriesListState:SeriesListState,
    private val page: Int,
    private val generation: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope){
        val state = service.seriesListState
        try{
            val resp = ChannelViewModel.fetchSeriesPage(page, seriesListState.category, seriesListState.query , service)
            // A newer list request bumped the generation, so drop this stale page.
            if (generation != service.listGeneration) return
            // Duplicate seriesIds are dropped and the first occurrence wins, so existing entries
            // keep their place.
            val merged = (state.value.items + resp.items)
                .distinctBy { it.seriesId }
            // An empty page ends paging, so total becomes the count held: 40 merged items gives
            // total 40.
            val total = if (resp.items.isEmpty()) merged.size else resp.total
            state.value = state.value.copy(
                items = merged,
                total = total,
                page = page,
                loadingMore = false
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (generation != service.listGeneration) return
            state.value = state.value.copy(loadingMore = false, error = errorMessageFor(e))
        }
    }
}
