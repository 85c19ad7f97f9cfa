/*
 * Prepares the view model and fetches favorite references from the API. On success, it records the
 * fetch time and rewrites the favorite cache through the repository's writer when one is set.
 * Fetch failures are ignored.
 */
package app.radio

import android.os.SystemClock
import app.data.FavoriteCacheEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StationRefresher(
    private val viewModel: RadioViewModel,
) {
    suspend operator fun invoke() {
        viewModel.prepare()
        viewModel.api.fetchFavorites().onSuccess { refs ->
            viewModel.favoritesUpdatedAt = SystemClock.elapsedRealtime()

            val entries = (viewModel.favoritesList.value as? CatalogState.Ready)?.entries.orEmpty()
            val writer = viewModel.repository.writerFunction
            if (writer != null) {
                val byHref = entries.associateBy { it.href }
                // Titles and images come from the loaded favorites list. A ref with no matching
                // entry uses its href as the title and has no image, and a missing timestamp
                // becomes the current time.
                val cache = refs.map { ref ->
                    val entry = byHref[ref.href]
                    FavoriteCacheEntity(
                        href = ref.href,
                        title = entry?.title ?: ref.href,
                        image = entry?.image,
                        timestamp = ref.timestamp ?: System.currentTimeMillis(),
                        url = null,
                    )
                }
                withContext(Dispatchers.IO) { writer.replaceAll(cache) }
            }
        }
    }
}
