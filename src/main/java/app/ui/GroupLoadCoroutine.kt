package app.ui

import androidx.compose.runtime.MutableState
import app.actions.ActionRunner
import app.actions.StateSetterLambda
import kotlin.jvm.internal.Ref

private suspend fun n0.G.loadGroups(
    onSelected: MutableState<Any?>,
    playbackSession: DensityScope
) {
    // Shared between the four callbacks below.
    val selection = Ref.FloatRef()
    // Each callback gets these same two refs, so a value one callback writes is the value the
    // others read.
    val connectionState = Ref.FloatRef()
    val startActionRunner = SessionLoader(selection, 4, connectionState)
    val onRetry = ActionRunner(selection, connectionState, onSelected, 4)
    val onErrorRetry = StateSetterLambda(selection, 7, connectionState)
    val onGroupSelected = ChannelLoader(playbackSession, selection, connectionState, 1)

    t.W_2.f(this, t.H(startActionRunner, onGroupSelected, onErrorRetry, onRetry, null))
}

/**
 * HomeScreen's gesture on the start edge of the compact layout (with the screen's [density]): a swipe across the screen
 * opens the drawer ([drawerOpen]), as [loadGroups] measures it.
 */
class MenuGestureEffect(val drawerOpen: MutableState<Any?>, val density: DensityScope, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (n0.G) -> Unit {
    override suspend fun invoke(scope: n0.G) = scope.loadGroups(drawerOpen, density)
}
