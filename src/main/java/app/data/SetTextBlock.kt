package app.data

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.remove
import app.prefs.set

/** The preferred subtitle language, as SendTextCoroutine stores it: a tag, "off", or blank to remove it. */
class SetTextBlock(private val text: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (text.isBlank()) prefs.remove(preferredSubtitleLanguage) else prefs[preferredSubtitleLanguage] = text
    }
}
