/*
 * Builds a dismiss lambda that calls callback with null and then clears flag; case 0 assigns
 * flag.value directly, and the other cases go through setFlag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.math.setFlag

/**
 * Invokes [callback] with null and clears [flag].
 */
private fun DismissAction(
    caseIndex: Int,
    callback: (Any?) -> Unit,
    flag: MutableState<Boolean>
): () -> Unit = {
    when (caseIndex) {
        0 -> {
            callback(null)
            flag.value = false
        }
        1 -> {
            callback(null)
            setFlag(flag, false)
        }
        else -> {
            callback(null)
            setFlag(flag, false)
        }
    }
}
