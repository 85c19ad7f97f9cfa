/*
 * Splits a packed Long from the scope into its high and low 32-bit halves. The high half, scaled
 * by 0.78, becomes the threshold shared by VolumeStepper and VolumeAdjustAction; the low half
 * becomes the latter's maxStep.
 */
package app.ui

import android.media.AudioManager
import app.timer.FrameAccumulator
import app.dispatch.ActionDispatcher

// Drag gestures on the player adjust the music volume.
internal suspend fun PlaybackCoroutine(
    scope: n0.G,
    volumeCurve: FrameAccumulator,
    audioManager: AudioManager?,
) {
    val shape = scope.z
    // A high half of 200 gives a threshold of 156f.
    val sensitivity = (shape shr 32).toInt().toFloat() * 0.78f
    t.M_2.d(
        scope,
        VolumeStepper(sensitivity, volumeCurve, 0),
        ActionDispatcher(5, volumeCurve),
        VolumeAdjustAction(
            threshold = sensitivity,
            audioManager = audioManager,
            volumeCurve = volumeCurve,
            maxStep = (shape and 0xFFFFFFFFL).toInt().toFloat(),
        ),
    )
}
