/*
 * Stores a theme mode's enum name in the app's preferences DataStore through editPrefs, shaped as
 * a suspend block that the caller launches.
 */
package app.account

import app.data.SetOptionalServerPref
import app.data.dataStore
import app.prefs.editPrefs
import app.ui.theme.Mode
import kotlinx.coroutines.CoroutineScope

internal class LoadModeCoroutine(
    private val viewModel: HomeViewModel,
    private val mode: Mode,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.settings
        val name = mode.name
        editPrefs(repository.store.context.dataStore, SetOptionalServerPref(name, null))
    }
}
