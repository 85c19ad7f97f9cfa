/*
 * Picks the app's start route from the setup status and writes it into the given Compose state.
 */
package app.lifecycle

import androidx.compose.runtime.MutableState
import app.data.CatalogDao
import app.playlist2.PlaylistRepository
import app.setup.SetupStatus
import app.setup.SetupStatusFlow

class SetupStatusUpdater(
    private val repository: PlaylistRepository,
    private val catalogDao: CatalogDao,
    private val state: MutableState<String>,
) {
    suspend fun run() {
        // Suspends in SetupStatusFlow.awaitStatus with 8,000 ms passed in. READY maps to
        // "main_menu" and PENDING to "setup". The when has no else, so it must cover every status.
        state.value =
            when (SetupStatusFlow.awaitStatus(repository, catalogDao, 8_000L)) {
                SetupStatus.READY -> "main_menu"
                SetupStatus.PENDING -> "setup"
            }
    }
}
