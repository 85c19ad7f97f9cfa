package actions

import androidx.compose.runtime.MutableState
import app.player.PlayerViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An action bound to three values, picked by [kind]: 3 confirms the start that waited while a
 * recording runs (the recording is left to the viewer's choice from then on, so [ready] is set and
 * the waiting start runs).
 */
class TripleBoundAction(val player: PlayerViewModel, val ready: AtomicBoolean, val pending: MutableState<Any?>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val action = pending.value as (() -> Unit)? ?: return
        pending.value = null
        ready.set(true)
        action()
    }
}
