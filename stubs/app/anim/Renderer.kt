// Stands in for Compose's VectorizedFiniteAnimationSpec under the member names TaggedHolder's spring copy gives it.
package app.anim

interface Renderer {
    fun isInfinite(): Boolean

    fun valueAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector

    fun velocityAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector

    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long

    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
}
