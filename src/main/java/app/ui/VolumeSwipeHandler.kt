package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.timer.FrameAccumulator

/// Drag-start handler: resets the accumulated adjustment and picks
/// the mode from where the drag started:
/// - below `threshold` → CHANNEL mode (also seeds the channel coordinates).
/// - at or above `threshold` → VOLUME mode.
private class VolumeSwipeHandler(
    private val volumeHolder: FrameAccumulator,
    private val threshold: Float,
    private val volumeState: MutableState<Float>,
    private val modeState: MutableState<AdjustMode>,
    private val xState: MutableState<Float>,
    private val yState: MutableState<Float>,
) : Function1<Offset, Unit> {
    /**
     * The previous drag's volume and accumulated time are cleared before the new mode is chosen.
     */
    override operator fun invoke(offset: Offset) {
        volumeState.value = 0f
        volumeHolder.accumulatedTime = 0f
        modeState.value =
            if (offset.x < threshold) AdjustMode.CHANNEL else AdjustMode.VOLUME
        // Channel coordinates are seeded only in CHANNEL mode, and VOLUME mode leaves them
        // untouched.
        if (modeState.value == AdjustMode.CHANNEL) {
            onChannelMode(xState, yState)
        }
    }
}

/** The drag's start as the full-screen player's gesture handler takes it (the class stays private to this file, as given). */
internal fun volumeSwipeHandler(
    volumeHolder: FrameAccumulator, threshold: Float, volumeState: MutableState<Float>,
    modeState: MutableState<AdjustMode>, xState: MutableState<Float>, yState: MutableState<Float>,
): (Offset) -> Unit = VolumeSwipeHandler(volumeHolder, threshold, volumeState, modeState, xState, yState)
