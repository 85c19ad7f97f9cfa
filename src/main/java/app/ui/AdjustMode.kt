package app.ui

import androidx.compose.runtime.MutableState

/** What a swipe over the player adjusts (VolumeSwipeHandler picks it where the swipe starts): ShowControls' [PlayerMode]. */
typealias AdjustMode = PlayerMode

/** A swipe in [AdjustMode.CHANNEL] starts its coordinates from zero. */
fun onChannelMode(x: MutableState<Float>, y: MutableState<Float>) {
    x.value = 0f
    y.value = 0f
}
