package app.ui

import androidx.compose.runtime.DisposableEffectResult

/** The effect that PlayerActions' timer restart returns: it holds only its [kind], so leaving undoes nothing. */
class DisposableEffectActions(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
