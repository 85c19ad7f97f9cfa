package app.account

import app.data.ApplyUrlStep
import app.data.ScopeKt
import app.subtitle.ScreenComposables

internal class ApplyUrlAction(
    private val owner: HomeViewModel,
    private val url: String
) {
    /**
     * Applies `ApplyUrlStep(url)` against the settings store's scope.
     */
    suspend fun run() {
        ScreenComposables.applyAction(
            ScopeKt.storeScope(owner.settings.storage.store),
            ApplyUrlStep(url)
        )
    }
}
