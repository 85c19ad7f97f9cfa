/*
 * Handles each drag move. In VOLUME mode, consumeSteps turns the move into a whole number of
 * steps, and the music stream is raised or lowered once per step with the system volume UI shown.
 * Otherwise dx is added to the scroll offset. The change's a() is called before either path.
 */
package app.ui

import android.media.AudioManager
import androidx.compose.runtime.MutableState
import app.timer.FrameAccumulator
import kotlin.math.absoluteValue

private class VolumeChangeHandler(
    private val audioManager: AudioManager?,
    private val volumeCurve: FrameAccumulator,
    private val maxStep: Float,
    private val mode: MutableState<AdjustMode>,
    private val scrollOffset: MutableState<Float>,
) : (n0.s_2, Float) -> Unit {

    override fun invoke(change: n0.s_2, dx: Float) {
        change.a()
        DefaultsHolder.defaultConfig
        // The else belongs to this if, so in VOLUME mode with a null audioManager nothing is
        // adjusted and the scroll offset is also left alone.
        if (mode.value == AdjustMode.VOLUME) audioManager?.run {
            getStreamMaxVolume(AudioManager.STREAM_MUSIC).let { max ->
                volumeCurve
                    .consumeSteps(dx, maxStep, max).let { volumeSteps: Int ->
                repeat(
                    times = volumeSteps.absoluteValue,
                ) {

                    // The sign picks the direction and the magnitude picks the count; for example,
                    // -3 steps gives three ADJUST_LOWER calls.
                    adjustStreamVolume(AudioManager.STREAM_MUSIC, if (volumeSteps > 0) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
                              AudioManager.FLAG_SHOW_UI)
                } }
            }
        } else scrollOffset.value += dx
    }
}

/** Each drag move as the full-screen player's gesture handler takes it (the class stays private to this file, as given). */
internal fun volumeChangeHandler(
    audioManager: AudioManager?, volumeCurve: FrameAccumulator, maxStep: Float,
    mode: MutableState<AdjustMode>, scrollOffset: MutableState<Float>,
): (n0.s_2, Float) -> Unit = VolumeChangeHandler(audioManager, volumeCurve, maxStep, mode, scrollOffset)
