// Stands in for Compose's Animation, TwoWayConverter and decay spec wrapper, and AnimationVector's copy and
// isFinishedFromNanos, under the lost names that animation/SpringAnimation (Compose's decay animation, copied) reads;
// its vectors are the stand-in `q_2`, as ChannelPicker's decay spec takes them.
package animation

typealias AnimationVector = q_2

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
