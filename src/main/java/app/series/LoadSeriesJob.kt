/*
 * Fetches one series' detail and publishes SeriesLoaded, SeriesNotFound or SeriesFailed to
 * service.seriesState. Each write is skipped once service.seriesGeneration differs from the
 * generation captured at construction, so an older request's result is dropped rather than
 * replacing a newer one's.
 */
package app.series

import app.auth2.HttpStatusException
import app.epg.ui.errorMessageFor
import app.functions2.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class LoadSeriesJob(private val service: ChannelViewModel, private val generation: Int, private val seriesId:String, val name: String?) {
    suspend operator fun invoke(scope: CoroutineScope){
        val state = service.seriesState
        try {
            val code = service.deviceAuth.loadCredentials()
                ?: throw IllegalStateException("not signed in")
            val detail = service.auth.request(
                code,
                dispatcher = LambdaDispatcher(service, 29, seriesId)
            )
            if (generation != service.seriesGeneration) return
            state.value = SeriesLoaded(detail)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpStatusException) {
            if (generation != service.seriesGeneration) return
            // Status 404 means the id is unknown and yields SeriesNotFound; any other status, say
            // 500, yields SeriesFailed keeping the id and name.
            val next: SeriesState = if (e.status == 404) {
                SeriesNotFound(seriesId)
            } else {
                SeriesFailed(seriesId, name, errorMessageFor(e))
            }
            state.value = next
        } catch (e: Exception) {
            if (generation != service.seriesGeneration) return
            state.value = SeriesFailed(seriesId, name, errorMessageFor(e))
        }
    }
}
