/*
 * Wraps the given string in OptionalValueSuspend with a null second argument and passes it to
 * editPrefs on the settings data store.
 */
package app.lifecycle

import app.data.OptionalValueSuspend
import app.data.settingsDataStore
import app.prefs.editPrefs
import eu.talmevio.iptv.TalmevioApplication

internal class StringTaskLauncher(private val application: TalmevioApplication) {
    suspend operator fun invoke(button: String) {
        editPrefs(
            settingsDataStore(application.settingsRepository().store.context),
            OptionalValueSuspend(button, null),
        )
    }
}
