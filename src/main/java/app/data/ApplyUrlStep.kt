package app.data

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.remove
import app.prefs.set

/** The settings' guide URL (manualEpgUrl), as ApplyUrlAction stores it; a blank one removes it. */
class ApplyUrlStep(private val url: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (url.isBlank()) prefs.remove(manualEpgUrl) else prefs[manualEpgUrl] = url.trim()
    }
}
