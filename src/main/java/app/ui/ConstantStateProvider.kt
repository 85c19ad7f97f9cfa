/*
 * Supplies a fresh MutableState each time it is invoked: type 0 starts as an empty string, type 1
 * as false, and type 2 or any other value as "ALL". The four companion instances can be shared
 * because none of them holds a state itself.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ConstantStateProvider(
    private val type: Int
) : () -> MutableState<*> {
    override fun invoke(): MutableState<*> {
        return when (type) {
            0 -> mutableStateOf("")
            1 -> mutableStateOf(false)
            2 -> mutableStateOf("ALL")
            else -> mutableStateOf("ALL")
        }
    }

    companion object {
        val DEFAULT_EMPTY = ConstantStateProvider(type = 0)
        val DEFAULT_FALSE = ConstantStateProvider(type = 1)
        val DEFAULT_ALL = ConstantStateProvider(type = 2)
        val DEFAULT_ALL_FILTER = ConstantStateProvider(type = 3)
    }
}
