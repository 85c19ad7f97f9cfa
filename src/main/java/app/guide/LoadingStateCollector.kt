/*
 * Flags loading, loads category groups for the given window on the IO dispatcher, publishes them,
 * then clears the flag.
 */
package app.guide

import app.playlist2.EpgGridWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GuideRepository.collectLoadingState(request: EpgGridWindow) {
    isLoading.value = true
    withContext(Dispatchers.IO) { playlistRepository.loadCategoryGroups(request) }.let { categoryGroups.value = it }
    isLoading.value = false
}
