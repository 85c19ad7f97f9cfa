package app.ui

import app.data.EpgSeries
import app.data.EpisodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

/**
 * The episodes of the series [ContentViewModel] has open; none while no series is open. Made as
 * ContentViewModel makes it, `(kind, completion, owner)`: kind 0 is the only one, with no completion.
 */
class PendingPlaylistTransform(val kind: Int, val completion: Continuation<*>?, private val owner: ContentViewModel) :
    suspend (EpgSeries?) -> Flow<List<EpisodeEntity>> {
    override suspend fun invoke(series: EpgSeries?): Flow<List<EpisodeEntity>> =
        if (series == null) flowOf(emptyList()) else owner.repository.episodes(series.seriesId)
}
