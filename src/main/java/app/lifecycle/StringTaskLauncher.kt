package app.lifecycle

import app.data.OptionalValueSuspend
import app.data.settingsDataStore
import app.subtitle.ScreenComposables
import eu.talmevio.iptv.TalmevioApplication

internal class StringTaskLauncher(private val application: TalmevioApplication) {
    /**
     * Passes button paired with null to ScreenComposables.edit on the settings data store.
     */
    suspend operator fun invoke(button: String) {
        ScreenComposables.edit(
            settingsDataStore(application.settingsRepository().store.context),
            OptionalValueSuspend(button, null),
        )
    }
}
