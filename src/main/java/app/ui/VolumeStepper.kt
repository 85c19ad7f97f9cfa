package app.ui

import androidx.compose.ui.geometry.Offset
import app.timer.FrameAccumulator

/**
 * The start of a volume drag over the player (kind 0, as [PlaybackCoroutine] hands it on): a drag that
 * starts in the volume strip (at or right of [threshold], where [VolumeAdjustAction] takes the moves)
 * counts its steps afresh.
 */
class VolumeStepper(
    private val threshold: Float,
    private val volumeCurve: FrameAccumulator,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (offset.x >= threshold) volumeCurve.accumulatedTime = 0f
    }
}
