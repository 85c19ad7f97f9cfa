// Stands in for Compose's InfiniteTransition.TransitionAnimationState under its lost name, with the members that Compose
// keeps private and EventAction kind 5 (the tree's copy of its value update) reads: initial value `t`, target `u`,
// converter `v`, animation `x`, finished `y`, start on the next frame `z`, and its transition `B` with that
// transition's refresh flag `b`. `X_2` is TargetBasedAnimation and `E_2` the animation spec, under their lost names.
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState

typealias E_2 = AnimationSpec<Any?>
typealias X_2<T, V> = TargetBasedAnimation<T, V>

class F_2(
    @JvmField var t: Any?,
    @JvmField var u: Any?,
    @JvmField val v: TwoWayConverter<Any?, androidx.compose.animation.core.AnimationVector>,
    @JvmField val B: Transition,
) {
    @JvmField var x: TargetBasedAnimation<Any?, androidx.compose.animation.core.AnimationVector>? = null
    @JvmField var y = false
    @JvmField var z = false

    class Transition(@JvmField val b: MutableState<Boolean>)
}
