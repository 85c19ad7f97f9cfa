/*
 * Toggles the favorite state of path: logs the source change on IO if a DAO exists, refreshes or
 * pauses the widClient session, then adds or removes the favorite based on that call's result.
 */
package app.radio

import app.playlist2.widFavoriteDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTask(
    private val isEnabled: Boolean,
    private val owner: RadioViewModel,
    private val path: String,
    private val tag: String,
    private val source: String
) {
    suspend fun run() {
        // When isEnabled is false, inverted is true, so the session is refreshed and the favorite
        // is removed on success.
        val inverted = !isEnabled
        val repository = owner.repository
        val widFavoriteDao = repository.widFavoriteDao
        // Logging is skipped when the repository has no DAO.
        if (widFavoriteDao != null) {
            withContext(Dispatchers.IO) {
                logSourceChange(widFavoriteDao, path, tag, source, inverted)
            }
        }
        val refreshById = if (inverted) {
            owner.widClient.refreshSession(path)
        } else {
            owner.widClient.pauseSession(path)
        }
        // On failure the local favorite state is set the opposite way
        if (refreshById.isSuccess) {
            if (inverted) {
                repository.removeFavorite(path)
            } else {
                repository.addFavorite(path)
            }
        } else if (inverted) {
            repository.addFavorite(path)
        } else {
            repository.removeFavorite(path)
        }
    }

}
