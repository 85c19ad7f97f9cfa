package app.timer

import android.media.AudioManager
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

/** A vertical swipe over the player panel begins at [down]: its volume steps count from here. */
fun FrameAccumulator.start(down: PointerInputChange, audioManager: AudioManager?) {
    this.audioManager = audioManager
    accumulatedTime = 0f
    lastY = down.position.y
}

/**
 * One pointer event of the swipe: on the panel's right part (from 78 % of its [width], as the tree's
 * PlaybackCoroutine takes it) an upward move raises the music volume a step per part of the panel's
 * [height] (as many parts as the volume has steps), a downward one lowers it. True once every
 * pointer is up, which ends the swipe.
 */
fun FrameAccumulator.process(event: PointerEvent, width: Int, height: Int): Boolean {
    val change = event.changes.firstOrNull() ?: return true
    if (!change.pressed) return true
    val manager = audioManager ?: return false
    val moved = lastY - change.position.y
    lastY = change.position.y
    if (change.position.x < width * 0.78f) return false
    val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val steps = consumeSteps(-moved, height.toFloat(), max)
    if (steps != 0) {
        val volume = (manager.getStreamVolume(AudioManager.STREAM_MUSIC) + steps).coerceIn(0, max)
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }
    return false
}
