/*
 * Writes the given token to the app's preferences DataStore through editPrefs and
 * SetOptionalTokenPref, as a suspend block the caller launches.
 */
package app.account

import app.data.SetOptionalTokenPref
import app.data.dataStore
import app.prefs.editPrefs
import kotlinx.coroutines.CoroutineScope

internal class LoadNamedCoroutine(
    private val viewModel: HomeViewModel,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.settings
        editPrefs(repository.store.context.dataStore, SetOptionalTokenPref(token, null))
    }
}
