package app.keypad

import androidx.compose.runtime.mutableStateOf
import parental.PinGuard
import parental.LoadIdle

/**
 * The PIN gate of a screen: [perform] runs an action at once unless [pinGuard] locks its category;
 * then the action waits in [pending] until the PIN prompt ([app.common.PinGuardViews.pinPrompt])
 * takes the right PIN.
 */
class FocusContext(val pinGuard: PinGuard) {
    /** The action that waits for the PIN, or null. */
    val pending = mutableStateOf<(() -> Any?)?>(null)

    /** Whether the PIN locks [category] now. */
    fun contains(category: String?): Boolean = pinGuard.isCategoryLocked(category)

    /** Runs [action], or holds it for the PIN when [category] is locked. */
    fun perform(category: String?, action: () -> Any?) {
        if (pinGuard.isCategoryLocked(category)) pending.value = action else action()
    }

    /** [perform], under the name ActionRunner calls (kinds 10, 11, 25). */
    fun submit(category: String?, action: () -> Any?) = perform(category, action)

    /** Runs the held action if [pin] is right; a wrong PIN keeps it waiting. */
    fun unlock(pin: String): Boolean {
        if (pinGuard.verifyPin(pin) != LoadIdle) return false
        val action = pending.value
        pending.value = null
        action?.invoke()
        return true
    }
}
