/*
 * Animates a value from a start vector and an initial velocity along decay curves, one dimension
 * at a time. The constructor projects each dimension's resting value into finalValue and takes the
 * longest decay time as durationNanos. valueAt and getVelocityAt read the same curves through
 * startVector, whose target, velocity and value vectors are created lazily from the start vector
 * and then reused.
 */
package animation

import app.data.ChannelPicker
import app.holder.TaggedHolder
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign
import q.DecayConstants
import q.EasingFunctions
import q.VelocityCurves

internal class SpringAnimation<T, V : AnimationVector>(
    spec: SpringSpec<T>,
    override val converter: AnimationConverter<T, V>,
    initialValue: T,
    initialVelocity: V
) : Animation<T, V> {
    override val isInfinite: Boolean
        get() = false

    val initialValue: T = initialValue

    private val startVector = ChannelPicker(spec.holder)
    private val startVector2: V = converter.toVector(initialValue)
    private val endVector: V = FrameClock.copy(initialVelocity)

    override val finalValue: T
    override val durationNanos: Long

    private val settleVelocity: V

    init {
        // Project the value at which each dimension comes to rest.
        if (startVector.targetVector == null) {
            // Seeded from the start vector so it has the right size; the loop below overwrites
            // every dimension.
            startVector.targetVector = startVector2.copy()
        }
        val targetVelocity = startVector.targetVector as V

        for (dimension in 0 until targetVelocity.size) {
            val iv = startVector2[dimension]
            val velocity = initialVelocity[dimension]
            val curves = (startVector.urlBlockedUntil as TaggedHolder).value as VelocityCurves
            val valueDelta = curves.deceleration(velocity)
            val decayRatio = DecayConstants.decayRatio
            val offsetScale = curves.friction * curves.physicalCoefficient
            val valueOffset = (exp(decayRatio / (decayRatio - 1.0) * valueDelta) * offsetScale).toFloat()
            // A zero velocity gives sign 0, so that dimension rests at its start value; otherwise
            // the projected offset is added in the direction of the velocity.
            targetVelocity.set(sign(velocity) * valueOffset + iv, dimension)
        }
        finalValue = converter.fromVector(startVector.targetVector as V)

        // The longest decay over all dimensions is the duration of the animation.
        if (startVector.velocityVector == null) {
            startVector.velocityVector = startVector2.copy()
        }
        // Starting at 0 means a vector with no dimensions gets a duration of 0.
        var maxDuration = 0L
        val maxDimension = startVector.velocityVector as V
        for (dimension in 0 until maxDimension.size) {
            val velocity = initialVelocity[dimension]
            val curves = (startVector.urlBlockedUntil as TaggedHolder).value as VelocityCurves
            val valueDelta = curves.deceleration(velocity)
            val dimensionNanos =
                (exp(valueDelta / (DecayConstants.decayRatio - 1.0)) * 1000.0).toLong() * 1000000L // Convert to nano seconds
            maxDuration = max(maxDuration, dimensionNanos)
        }
        durationNanos = maxDuration

        val v: V = startVector.updateVelocity(durationNanos, startVector2, initialVelocity)
        settleVelocity = FrameClock.copy(v)
        // Clamp the final velocity to the zero threshold.
        for (i in 0 until settleVelocity.size) {
            val velocity = settleVelocity[i]
            settleVelocity.set(velocity.coerceIn(-0.0f, 0.0f), i)
        }
    }

    override fun valueAt(l: Long): T {
        if (isFinishedAt(l)) {
            return finalValue
        }
        if (startVector.valueVector == null) {
            startVector.valueVector = startVector2.copy()
        }
        // The vector is stored on startVector, so each call rewrites the same vector before
        // converting it.
        val anim2 = startVector.valueVector as V
        for (i in 0 until anim2.size) {
            val curves = (startVector.urlBlockedUntil as TaggedHolder).value as VelocityCurves
            val info = curves.decayInfo(endVector[i])
            val durationMillis = info.durationMillis
            // Nanoseconds become whole milliseconds: with l = 250,000,000 and durationMillis 500
            // the fraction is 0.5. A non-positive duration jumps straight to 1.
            val fraction = if (durationMillis > 0L) (l / 1000000L).toFloat() / durationMillis else 1.0f
            anim2.set(
                sign(info.velocity) * info.distance * EasingFunctions.position(fraction).distance + startVector2[i],
                i
            )
        }
        return converter.fromVector(anim2)
    }

    override fun getVelocityAt(l: Long): V {
        if (isFinishedAt(l)) {
            return settleVelocity
        }
        // Before the end, the velocity is recomputed from the initial velocity on each call.
        return startVector.updateVelocity(l, startVector2, endVector)
    }

    override fun isFinishedAt(l: Long): Boolean = ActionCodes.isFinishedAt(this, l)
}
