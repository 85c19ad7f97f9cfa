package app.data

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.remove
import app.prefs.set

/**
 * The settings' guide URL (manualEpgUrl), as ApplyUrlAction stores it; a blank one removes it. The guide's refresh time
 * and error go with the address before (as ServiceHolder.write drops them with the playlist before), so that the home
 * screen's first guide load (groupCountsLoader) reads the new guide.
 */
class ApplyUrlStep(private val url: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (url.isBlank()) prefs.remove(manualEpgUrl) else prefs[manualEpgUrl] = url.trim()
        prefs.remove(epgLastRefreshedAt)
        prefs.remove(epgLastRefreshError)
    }
}
