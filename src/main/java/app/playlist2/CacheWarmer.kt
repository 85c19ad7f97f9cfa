/*
 * Clears all preferences in the repository store's DataStore in one edit transaction.
 */
package app.playlist2

import androidx.datastore.preferences.core.edit
import app.data.dataStore

internal class CacheWarmer(
    private val repository: PlaylistRepository,
) {
    suspend fun warm() {
        repository.store.context.dataStore.edit { it.clear() }
    }
}
