/*
 * Finishes a drag gesture. In CHANNEL mode, a drag offset that has reached the threshold in either
 * direction calls onNegative or onPositive with 0. In every mode, the offset and the accumulator's
 * time are then cleared. The internal factory function is the only way to build the class from
 * outside the file.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.timer.FrameAccumulator

private class DragResetAction(
    private val threshold: Float,
    private val onNegative: (Int)->Unit,
    private val onPositive: (Int)->Unit,
    private val adviceOffsets: FrameAccumulator,
    private val channelMode: MutableState<AdjustMode>,
    private val dragOffset: MutableState<Float>,
) : () -> Unit {

    override fun invoke() {
        DefaultsHolder.defaultConfig
        // With threshold 100, an offset of -150 calls onNegative(0) and 150 calls onPositive(0).
        // An offset of 40 calls neither.
        if (channelMode.value == AdjustMode.CHANNEL) when {
            dragOffset.value <= -threshold -> onNegative(0)
            dragOffset.value >= threshold  -> onPositive(0)
        }
        // Runs whether or not a callback fired, so the next drag starts from zero.
        dragOffset.value = 0f
        adviceOffsets.accumulatedTime = 0f
    }
}

/** The drag's end as the full-screen player's gesture handler takes it (the class stays private to this file, as given). */
internal fun dragResetAction(
    threshold: Float, onNegative: (Int) -> Unit, onPositive: (Int) -> Unit, adviceOffsets: FrameAccumulator,
    channelMode: MutableState<AdjustMode>, dragOffset: MutableState<Float>,
): () -> Unit = DragResetAction(threshold, onNegative, onPositive, adviceOffsets, channelMode, dragOffset)
