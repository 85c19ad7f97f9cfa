package app.util

import app.keypad.DataSource

/** The key list's gate (KeyListLambda): [action] runs at once, or after the PIN when [gate] locks the category [key]. */
object ListUtils {
    fun handleKey(gate: DataSource, key: String, action: () -> Unit) = gate.runIfUnlocked(key, action)
}
