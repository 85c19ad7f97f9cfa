@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE") // ComposeUiNode is the ui module's @PublishedApi internal

// Compose's MutableState, Applier and ProvidedValue under their lost names (a local's `a` is provides); `D0_2` is a node's SkippableUpdater (boxed where the
// compiled materializer call takes it; made by its constructor, or by `D0_2.a` in L/D0_2/), whose composer is `a`.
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

typealias D0_2 = SkippableUpdater<ComposeUiNode>

/** The updater's composer, its field `a`. */
val SkippableUpdater<*>.a: Composer get() = composer

/** MutableState of any value: `b0_2` as the tree's Kotlin names it without a type argument (n1.b_2). */
typealias AnyMutableState = MutableState<Any?>
