package app.timer

import android.media.AudioManager
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import app.dispatch.ActionDispatcher
import app.ui.VolumeAdjustAction

/** A vertical swipe over the player panel begins at [down]: its volume steps count afresh (ActionDispatcher kind 5). */
fun FrameAccumulator.start(down: PointerInputChange, audioManager: AudioManager?) {
    this.audioManager = audioManager
    ActionDispatcher(5, this).invoke()
    lastY = down.position.y
    dragging = false
}

/**
 * One pointer event of the swipe: once it moved a twentieth of the panel's [height], each move goes to the tree's
 * VolumeAdjustAction, which on the panel's right part (from 78 % of its [width], as the tree's PlaybackCoroutine
 * takes it) steps the music volume, a step per part of the [height]; a tap stays the panel's buttons'. True once
 * every pointer is up, which ends the swipe (its steps cleared).
 */
fun FrameAccumulator.process(event: PointerEvent, width: Int, height: Int): Boolean {
    val change = event.changes.firstOrNull()
    if (change == null || !change.pressed) {
        ActionDispatcher(5, this).invoke()
        return true
    }
    val moved = change.position.y - lastY
    if (!dragging && kotlin.math.abs(moved) < height / 20f) return false
    dragging = true
    lastY = change.position.y
    VolumeAdjustAction(width * 0.78f, audioManager, this, height.toFloat())(change, moved)
    return false
}
