// Stands in for the private state of Compose's Recomposer under the names that its frame clock's awaiter
// (ActionDispatcher kind 24) reads: the state lock (`b`), the derivation of the continuation to resume (`x`), the state
// (`r`; its type, the public Recomposer.State, is `s0_2`) and the cause it was closed with (`d`).
package L

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

typealias s0_2 = androidx.compose.runtime.Recomposer.State

abstract class Recomposer {
    @JvmField
    val b = Any()

    @JvmField
    val r = MutableStateFlow(s0_2.Inactive)

    @JvmField
    var d: Throwable? = null

    abstract fun x(): Continuation<Unit>?
}
