package app.ui

import app.data.EpgSeries
import app.data.EpisodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The episodes of the series [ContentViewModel] has open; none while no series is open. */
class PendingPlaylistTransform(private val owner: ContentViewModel) : suspend (EpgSeries?) -> Flow<List<EpisodeEntity>> {
    override suspend fun invoke(series: EpgSeries?): Flow<List<EpisodeEntity>> =
        if (series == null) flowOf(emptyList()) else owner.repository.episodes(series.seriesId)
}
