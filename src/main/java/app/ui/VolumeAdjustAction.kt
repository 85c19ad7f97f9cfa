/*
 * Handles one drag update: once the measure of the change reaches the threshold, it calls
 * change.a() and turns the drag position into a signed number of music-stream volume steps,
 * issuing one raise or lower call per step with the system volume UI shown.
 */
package app.ui

import android.media.AudioManager
import c0.d
import n0.a
import n0.c
import app.timer.FrameAccumulator

internal class VolumeAdjustAction(
    private val threshold: Float,
    private val audioManager: AudioManager?,
    private val volumeCurve: FrameAccumulator,
    private val maxStep: Float,
) : (n0.s_2, Float) -> Unit {
    override fun invoke(
        change: n0.s_2,
        centroid: Float,
    ) {
        // Written as not-less-than, so a value equal to the threshold passes, and so does a NaN.
        if (!(c0.c_2.d(change.c) < threshold)) {
            change.a()
            // Without an AudioManager, change.a() has still been called but the volume is left
            // alone.
            val manager = audioManager ?: return
            val stream = AudioManager.STREAM_MUSIC
            val max = manager.getStreamMaxVolume(stream)
            // The sign of steps picks the direction and its size the number of calls: -3 gives
            // three ADJUST_LOWER calls, and 0 gives none.
            val steps = volumeCurve.consumeSteps(centroid, maxStep, max)
            val amount = kotlin.math.abs(steps)
            repeat(amount) {
                manager.adjustStreamVolume(
                    stream,
                    if (steps > 0) {
                        AudioManager.ADJUST_RAISE
                    } else {
                        AudioManager.ADJUST_LOWER
                    },
                    AudioManager.FLAG_SHOW_UI,
                )
            }
        }
    }
}
