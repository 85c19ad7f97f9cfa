package app.data

import androidx.datastore.preferences.core.MutablePreferences

import app.prefs.set

/** The playlist's automatic refresh (autoRefreshEnabled), as ToggleFlagCoroutine stores it. */
class ToggleFlagBlock(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[autoRefreshEnabled] = enabled
    }
}
