package app.setup

import app.data.WidCatalogDao
import app.data.isConfigured
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeoutOrNull

/** Whether the app has something to play: READY opens the main menu, PENDING the setup. */
enum class SetupStatus { READY, PENDING }

object SetupStatusFlow {
    /**
     * READY when a playlist source is stored, the settings name a playlist, or the account's
     * catalogue holds live channels; PENDING otherwise, and when the stores don't answer within
     * [timeoutMs].
     */
    suspend fun awaitStatus(repository: PlaylistRepository, catalogDao: WidCatalogDao?, timeoutMs: Long): SetupStatus {
        val ready = withTimeoutOrNull(timeoutMs) {
            repository.playlistSources.first().isNotEmpty() ||
                repository.config.value.isConfigured() ||
                (catalogDao?.observeByType("live") ?: flowOf(emptyList())).first().isNotEmpty()
        }
        return if (ready == true) SetupStatus.READY else SetupStatus.PENDING
    }
}
