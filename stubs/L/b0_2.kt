@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // ComposeUiNode is the ui module's @PublishedApi internal

// Compose's MutableState, Applier and ProvidedValue under their lost names (a local's `a` is provides); `D0_2` makes a node's SkippableUpdater (boxed, as the
// compiled materializer call takes it; `a`, or the object called).
package L

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

typealias b0_2<T> = MutableState<T>
typealias d_2<T> = Applier<T>
typealias q0_2 = ProvidedValue<*>

fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

object D0_2 {
    fun a(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)

    operator fun invoke(composer: Composer): Any = a(composer)
}

/** MutableState of any value: `b0_2` as the tree's Kotlin names it without a type argument (n1.b_2). */
typealias AnyMutableState = MutableState<Any?>
