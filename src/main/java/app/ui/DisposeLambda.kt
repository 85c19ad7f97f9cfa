package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

/** What DispatchLambda2 kind 13's back handler undoes when it leaves (kind 5): its callback is removed. */
class DisposeLambda(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        (target as OnBackPressedCallback).remove()
    }
}
