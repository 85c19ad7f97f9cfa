package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.player.PlayerViewModel

/**
 * What the player screen's effect undoes when it leaves: the merged [DisposableAction] of [kind] on [viewModel]
 * (kind 0: a title pauses, a live channel keeps playing).
 */
class PlayerLifecycleEffect(private val kind: Int, private val viewModel: PlayerViewModel) : DisposableEffectResult {
    override fun dispose() = DisposableAction(kind, viewModel).dispose()
}
