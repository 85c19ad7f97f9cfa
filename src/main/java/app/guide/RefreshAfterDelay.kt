/*
 * Refreshes the playlist repository's EPG cache first, then calls reload.
 */
package app.guide

internal suspend fun GuideRepository.refreshAfterDelay() {
    playlistRepository.refreshEpgCache()
    reload()
}
