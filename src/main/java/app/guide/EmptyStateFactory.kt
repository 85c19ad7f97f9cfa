/*
 * A singleton factory whose every call returns a new Compose MutableState holding null.
 */
package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyStateFactory : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> =
        mutableStateOf(null)
}
