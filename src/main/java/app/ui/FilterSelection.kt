/*
 * Applies a filter choice by kind. Kind 0 stores a connection state, clears the live title when
 * LIVE meets the ' favorites' title, and resets loading. Any other kind stores a mode string, sets
 * the live title state to true and sets loading to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class FilterSelection(
    private val kind: Int,
    private val stateKey: MutableState<Any?>,
    private val liveTitleState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val type = value as ConnectionState
                stateKey.value = type
                if (type == ConnectionState.LIVE && liveTitleState.value == " favorites") {
                    liveTitleState.value = null
                }
                setBooleanState(loadingState, false)
            }
            else -> {
                val mode = value as String
                stateKey.value = mode
                liveTitleState.value = true
                loadingState.value = false
            }
        }
    }
}
