/*
 * Suspends until the repository's fetchStatus call finishes.
 */
package app.account

import app.epg.GuideRepository

internal class PrefetchCoroutine(private val prefetcher: GuideRepository) {
    suspend operator fun invoke() {
        prefetcher.fetchStatus()
    }
}
