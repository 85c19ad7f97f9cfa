package app.lifecycle

import app.data.ServiceHolder
import kotlinx.coroutines.flow.first

class SourceFetchCoroutine(private val source: ServiceHolder) {
    /**
     * Suspends until the settings flow emits, then reads only that first value.
     */
    // PlaylistConfig holds the language as nullable: with none set, the value read is null.
    suspend operator fun invoke(): String {
        return source.settingsFlow.first().secondarySubtitleLanguage.orEmpty()
    }
}
