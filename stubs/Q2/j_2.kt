@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

// Stands in for a merged DisposableEffectResult under its lost name, as DispatchLambda2 builds it: kind 0 a dialog's
// entry (navigation-compose's DialogHost: its transition completes and it leaves the shown entries), kind 1 a
// saveable key's registry (its values are saved and it is dropped), and the three-argument form (AnimatedContent's
// content of a state: it leaves the shown states and the target sizes).
package Q2

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

class j_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : DisposableEffectResult {

    constructor(shown: Any?, state: Any?, scope: q.j_2) : this(shown, state, scope, 2)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            0 -> {
                (first as DialogNavigator).onTransitionComplete(second as NavBackStackEntry)
                (third as MutableList<Any?>).remove(second)
            }
            1 -> {
                val holder = second as U.f
                (first as U.e_2).saveTo(holder.a)
                holder.b.remove(third)
            }
            else -> {
                (first as MutableList<Any?>).remove(second)
                (third as AnimatedContentTransitionScopeImpl<Any?>).targetSizeMap.remove(second)
            }
        }
    }
}
