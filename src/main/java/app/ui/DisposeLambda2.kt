package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

/** What DispatchLambda2 kind 25 undoes when it leaves (kind 9): its listener leaves the player. */
class DisposeLambda2(private val player: Player, private val kind: Int, private val listener: Player.Listener) : DisposableEffectResult {
    override fun dispose() = player.removeListener(listener)
}
