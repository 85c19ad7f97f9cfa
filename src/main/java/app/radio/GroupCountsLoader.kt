package app.radio

import app.data.epgEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads one config value; refreshes EPG only if enabled, never refreshed and never failed.
 */
internal fun groupCountsLoader(viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = {
    val config = viewModel.repository.config.first()
    if (config.epgEnabled && config.epgLastRefreshedAt == null && config.epgLastRefreshError == null) {
        // a failed first EPG refresh is ignored
        runCatching {
            viewModel.repository.refreshEpg()
        }
    }
}

/** [groupCountsLoader]'s block in the compiled form that its start, app.ui.LoginCheckCoroutine, launches. */
class GroupCountsLoader(private val viewModel: MainViewModel, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = groupCountsLoader(viewModel)(scope)
}
