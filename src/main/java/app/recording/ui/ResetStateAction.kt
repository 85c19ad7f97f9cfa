/*
 * Provides a no-argument callback that overwrites one MutableState with a constant chosen by kind
 * when it is invoked.
 */
package app.recording.ui

import androidx.compose.runtime.MutableState
import app.account.DoneState
import app.account.EmptyState
import app.account.IdleState
import app.account.PendingState
import app.account.SettingsContent2

/**
 * A lambda that sets a single [MutableState] to a fixed value chosen by [kind] when invoked.
 */
internal class ResetStateAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The cast removes the type check, so the caller must pair each kind with a state whose
        // type accepts the value written. For example, kind 3 needs a state that can hold a
        // Boolean.
        @Suppress("UNCHECKED_CAST")
        val target = state as MutableState<Any?>
        // Kinds 0–2, 8–11 and 13–16 clear the state, 3 and 4 set false, and 5, 6, 7 and 12 set
        // fixed state objects.
        when (kind) {
            0, 1, 2 -> target.value = null
            3, 4 -> target.value = false
            5 -> target.value = PendingState
            6 -> target.value = EmptyState
            7 -> target.value = IdleState
            8, 9, 10, 11 -> target.value = null
            12 -> target.value = DoneState
            13, 14, 15, 16 -> target.value = null
            17 -> {
                @Suppress("UNUSED_VARIABLE")
                val items = SettingsContent2.items
                target.value = true
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val items = SettingsContent2.items
                target.value = false
            }
        }
    }
}
