/*
 * Creates a fresh Compose state set to false that uses structural equality, so writing an equal
 * value does not count as a change.
 */
package app.actions2

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CreateFalseStateAction : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
