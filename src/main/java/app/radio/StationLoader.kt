/*
 * Loads the live station catalog into a shared state flow. Unless a refresh is forced, cached
 * entries are shown first, and the API is then asked for changes since the stored update point. A
 * changed response is saved and published, an unchanged one falls back to stored entries, and a
 * failure shows only when nothing is already displayed.
 */
package app.radio

import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal class StationLoader(
    private val viewModel: RadioViewModel,
    private val catalog: MutableStateFlow<CatalogState>,
    private val forceRefresh: Boolean,
    private val onPlayerPrepared: (Long) -> Unit,
) {
    private val category = "live"

    suspend operator fun invoke() {
        if (!forceRefresh) {
            val cached = viewModel.repository.loadEntries().first()
            if (cached.isNotEmpty()) {
                catalog.value = CatalogState.Ready(cached)
            }
        }
        // Entries already Ready, from the cache or from earlier, stay visible during the fetch;
        // otherwise Loading is shown.
        if (catalog.value !is CatalogState.Ready) {
            catalog.value = CatalogState.Loading
        }

        val since = viewModel.repository.lastUpdated(category)
        val result = viewModel.api.fetchCatalog(since, category)
        val error = result.exceptionOrNull()
        if (error != null) {
            // On failure, existing entries are kept rather than replaced by an error.
            if (catalog.value !is CatalogState.Ready) {
                catalog.value = CatalogState.Error(viewModel.errorMessageFor(error))
            }
            return
        }

        val response = result.getOrThrow()
        // Elapsed realtime is a monotonic clock, not wall time, and it is passed to the callback
        // only after a successful fetch.
        val loadedAt = SystemClock.elapsedRealtime()
        onPlayerPrepared(loadedAt)
        if (!response.unchanged) {
            val entries = response.entries.orEmpty()
            viewModel.repository.saveCatalog(entries, response.revision)
            catalog.value = if (entries.isNotEmpty()) {
                CatalogState.Ready(entries)
            } else {
                CatalogState.EmptyState
            }
            return
        }
        // An unchanged response with entries shown needs nothing more. Otherwise, for example a
        // forced refresh still at Loading, storage is re-read.
        if (catalog.value is CatalogState.Ready) return

        val refreshed = viewModel.repository.loadEntries().first()
        catalog.value = if (refreshed.isNotEmpty()) {
            CatalogState.Ready(refreshed)
        } else {
            CatalogState.EmptyState
        }
    }
}
