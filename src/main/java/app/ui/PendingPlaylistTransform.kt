package app.ui

import app.data.EpisodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The episodes of the series [ContentViewModel] has open; none while no series is open. */
class PendingPlaylistTransform(private val owner: ContentViewModel) : suspend (Int?) -> Flow<List<EpisodeEntity>> {
    override suspend fun invoke(seriesId: Int?): Flow<List<EpisodeEntity>> =
        if (seriesId == null) flowOf(emptyList()) else owner.repository.episodes(seriesId)
}
