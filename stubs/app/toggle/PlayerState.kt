// Stands in for material-ripple's StateLayer (internal) and the ripple node that owns it, under the name the ripple's
// files give them: its alpha animatable, which AnimateVolume and ResetVolume animate; as CollectorAdapter kind 2 hands it
// interactions: the state layer (`layer`) with its stack of hover, focus and drag interactions, the one on top
// (`current`) and the alphas of each (`session`); a press adds a ripple (`applyConfig`), its release or cancel ends it
// (`registerKeyset`).
package app.toggle

import actions.Command
import actions.Keyset
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class PlayerState(levels: LayerLevels) {
    val alphaAnimatable: Any = animation.c_2(Animatable(0f))

    val layer: PlayerState get() = this

    val stack = ArrayList<Command>()

    var current: Command? = null

    val session: State<LayerLevels> = mutableStateOf(levels)

    /** The presses whose ripples show. */
    val ripples = ArrayList<Keyset>()

    fun applyConfig(press: Keyset, scope: CoroutineScope) {
        ripples.add(press)
    }

    fun registerKeyset(press: Keyset) {
        ripples.remove(press)
    }
}

/** The state layer's alphas while hovered, focused and dragged (material-ripple's RippleAlpha). */
data class LayerLevels(val pushLevel: Float, val showLevel: Float, val hideLevel: Float)
