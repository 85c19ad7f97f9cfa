package app.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.data.PlaylistConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * An activity started to show the background tasks ([showAgent]) opens the settings once the nav host
 * is up.
 */
class AgentRouteEffect(
    private val showAgent: MutableState<Boolean>,
    private val channel: State<PlaylistConfig?>,
    private val navController: NavHostController,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!showAgent.value) return
        navController.currentBackStackEntryFlow.first()
        showAgent.value = false
        navController.navigate("settings")
    }
}
