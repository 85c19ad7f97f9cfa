/*
 * Suspends while editPrefs applies a DelayRefreshStep, built from delayMillis, to the owner's
 * preferences DataStore.
 */
package app.account

import app.data.DelayRefreshStep
import app.prefs.editPrefs

internal class TimedRefreshAction(
    private val owner: HomeViewModel,
    private val delayMillis: Long
) {
    suspend fun run() {
        editPrefs(
            owner.settings.store.dataStore,
            DelayRefreshStep(delayMillis)
        )
    }
}
