// Stands in for Compose's Animatable under its lost name: a holder of the real Animatable (`animatable`), with the static
// `b` its animateTo with the defaults removed, as the motion files and the ripple's state layer call it; `value` and
// `setValue` (its snapTo) as the magnifier's collector (CollectorAdapter kind 1) reads and sets it.
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

class c_2<T, V : androidx.compose.animation.core.AnimationVector>(val animatable: Animatable<T, V>) {
    val value: T get() = animatable.value

    suspend fun setValue(value: T) = animatable.snapTo(value)

    companion object {
        @JvmStatic
        suspend fun <T, V : androidx.compose.animation.core.AnimationVector> b(target: c_2<T, V>, value: T, spec: AnimationSpec<T>) =
            target.animatable.animateTo(value, spec)
    }
}

/** Compose's AnimationVector2D under its lost name. */
typealias n_2 = androidx.compose.animation.core.AnimationVector2D

/** Compose's AnimationSpec of a float under its lost name, as the ripple's state layer animates its alpha with it. */
typealias i0_2 = AnimationSpec<Float>
