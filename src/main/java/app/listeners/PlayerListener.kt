package app.listeners

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import app.player.PlayerController

/**
 * The player listener that DispatchLambda2 kind 25 registers (written from that call): while registered, [state]
 * holds whether the player plays.
 */
class PlayerListener(private val controller: PlayerController, private val state: MutableState<Any?>, private val kind: Int) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        state.value = isPlaying
    }
}
