package settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The downloads' view model, as n1.b_2 names it (kinds 1 and 20). */
typealias SettingsViewModel = app.downloads.DownloadsViewModel

/** Removes every download (n1.b_2's kind 1, after the downloads screen's confirmation). */
class SettingsTask(private val viewModel: SettingsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.cancelAll()
}
