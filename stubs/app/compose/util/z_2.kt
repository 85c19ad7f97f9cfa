// WorkManager's Operation under its lost name (the interface of OperationImpl, MultiTypeHolder's kind 12), with its
// IN_PROGRESS state `o`.
package app.compose.util

import androidx.work.Operation

interface z_2 : Operation {
    companion object {
        @JvmField
        val o: Operation.State.IN_PROGRESS = Operation.IN_PROGRESS
    }
}
