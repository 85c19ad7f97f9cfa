/*
 * Suspends while the owner's preferences DataStore is edited with an ApplyUrlStep built from the
 * given URL.
 */
package app.account

import app.data.ApplyUrlStep
import androidx.datastore.preferences.core.edit

internal class ApplyUrlAction(
    private val owner: HomeViewModel,
    private val url: String
) {
    suspend fun run() {
        owner.settings.store.dataStore.edit(
            ApplyUrlStep(url)
        )
    }
}
