/*
 * Wraps a no-argument action that calls DefaultsHolder.stopPlayback with the captured player view
 * model, radio view model, context and five mutable states.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.player.PlayerViewModel
import app.radio.RadioViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetActionLambda(
    @JvmField val preferences: PlayerViewModel,
    @JvmField val viewModel: RadioViewModel,
    @JvmField val act: Context,
    @JvmField val onClick: MutableState<Any?>,
    @JvmField val pending: MutableState<Any?>,
    @JvmField val status: MutableState<Any?>,
    @JvmField val current: MutableState<Any?>,
    @JvmField val context: MutableState<Any?>,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The states are passed in constructor order (onClick, pending, status, current, context), so
     * reordering the fields changes which state stopPlayback gets in each position.
     */
    override fun invoke() {
        when (kind) {
            0 -> DefaultsHolder.stopPlayback(
                preferences,
                viewModel,
                act,
                onClick,
                pending,
                status,
                current,
                context
            )
            1 -> DefaultsHolder.stopPlayback(
                preferences,
                viewModel,
                act,
                onClick,
                pending,
                status,
                current,
                context
            )
            else -> DefaultsHolder.stopPlayback(
                preferences,
                viewModel,
                act,
                onClick,
                pending,
                status,
                current,
                context
            )
        }
    }
}
