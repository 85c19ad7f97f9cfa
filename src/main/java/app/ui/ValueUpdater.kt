/*
 * Updates a target value from an incoming value, with the action chosen by kind. Kind 0 resets a
 * float reference to zero once an offset reaches the scale distance. Kind 1 stores a size
 * multiplied by scale in a state. Any other kind, including the 2 set by the secondary
 * constructor, advances a FrameAnimator by a frame time.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.animation.FrameAnimator
import app.animation.advance
import app.animation.isFinished
import kotlin.jvm.internal.Ref

class ValueUpdater(
    val scale: Float,
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    constructor(
        target: FrameAnimator,
        scale: Float,
    ) : this(scale, target, 2)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val offset = value as Offset
                // For example, with scale 10 an offset of (6, 8) has distance 10 and resets the
                // reference; (3, 4) leaves it unchanged.
                if (offset.getDistance() >= scale) {
                    (target as Ref.FloatRef).element = 0f
                }
            }
            1 -> {
                val size = value as Size
                // A size of 100 by 50 with scale 0.5 becomes 50 by 25.
                val width = size.width * scale
                val height = size.height * scale
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<Size>
                // Only publish a new size when the scaled dimensions changed.
                if (state.value.width != width || state.value.height != height) {
                    state.value = Size(width, height)
                }
            }
            else -> {
                // Accepts any Number as the frame time and truncates it to a Long.
                val frameTime = (value as Number).toLong()
                val animator = target as FrameAnimator
                // Finished animators are skipped, so late frames do not advance them.
                if (!animator.isFinished()) {
                    animator.advance(frameTime, scale)
                }
            }
        }
    }
}
