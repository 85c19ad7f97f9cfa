// Stands in for Compose's Animation, TwoWayConverter and decay spec wrapper, and AnimationVector's copy and
// isFinishedFromNanos, under the lost names that animation/SpringAnimation (Compose's decay animation, copied) reads;
// its vectors are the stand-in `q_2`, as ChannelPicker's decay spec takes them.
package animation

typealias AnimationVector = q_2

/** animation-core's MutableTransitionState of a menu's expanded flag (`L_2`), as app.layout.ContentLambda holds it. */
typealias L_2 = androidx.compose.animation.core.MutableTransitionState<Boolean>

interface Animation<T, V : AnimationVector> {
    val converter: AnimationConverter<T, V>
    val isInfinite: Boolean
    val finalValue: T
    val durationNanos: Long

    fun valueAt(l: Long): T

    fun getVelocityAt(l: Long): V

    fun isFinishedAt(l: Long): Boolean
}

interface AnimationConverter<T, V : AnimationVector> {
    fun toVector(value: T): V

    fun fromVector(vector: V): T
}

/** The decay spec of a value type: its float decay spec (`holder`), which the vectorized spec wraps. */
class SpringSpec<T>(@JvmField val holder: decay.FlingDecaySpec)

object FrameClock {
    @Suppress("UNCHECKED_CAST")
    fun <V : AnimationVector> copy(vector: V): V = vector.copy() as V
}

object ActionCodes {
    fun isFinishedAt(animation: Animation<*, *>, playTimeNanos: Long): Boolean = playTimeNanos >= animation.durationNanos
}

/**
 * Compose's Animatable as CollectorAdapter names it: the holder [c_2] of one; its one Animatable (kind 1) is the
 * magnifier's offset, of 2D vectors, whatever the vector type it names.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Animatable<T, V> = c_2<T, n_2>

/** Compose's TweenSpec under the name the ripple's collector imports. */
typealias TweenSpec<T> = androidx.compose.animation.core.TweenSpec<T>

/**
 * A tween as the ripple's collector makes one: [iterations] is the compiled call's mask of the arguments left to their
 * defaults (2: the delay, 0).
 */
@Suppress("UNUSED_PARAMETER")
fun <T> TweenSpec(durationMillis: Int, easing: androidx.compose.animation.core.Easing, iterations: Int): TweenSpec<T> =
    androidx.compose.animation.core.TweenSpec(durationMillis, 0, easing)

/** The easing of the ripple's state layer tweens (material-ripple's are linear). */
object Easings {
    val standard: androidx.compose.animation.core.Easing = androidx.compose.animation.core.LinearEasing
}
