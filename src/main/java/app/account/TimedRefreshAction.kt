package app.account

import app.data.DelayRefreshStep
import app.data.ScopeKt
import app.subtitle.ScreenComposables

internal class TimedRefreshAction(
    private val owner: HomeViewModel,
    private val delayMillis: Long
) {
    /**
     * Applies a `DelayRefreshStep` of `delayMillis` against the settings store's scope.
     */
    suspend fun run() {
        ScreenComposables.applyAction(
            ScopeKt.storeScope(owner.settings.storage.store),
            DelayRefreshStep(delayMillis)
        )
    }
}
