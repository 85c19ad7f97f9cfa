@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // invalidApplier is the runtime's @PublishedApi internal

// Compose runtime names under the lost names that math/UiHelpers' hand-compiled screen uses: the composer (Composer,
// ComposerImpl), states, applier and updater (a layout node's, as the compiled calls build it); the composer's empty slot
// value (ComposerCompanion), the structural policy (RuntimeSingletons) and the runtime's functions in their compiled-call
// shapes (RuntimeFunctions). ComposerImpl's `end` and a restart scope's `block` are in stubs/math (called unimported).
package runtime

import kotlin.Unit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.flow.StateFlow

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
/** A state as the hand-compiled screen casts it, untyped (Kotlin has no raw types). */
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
typealias Applier<N> = androidx.compose.runtime.Applier<N>
internal typealias SkippableUpdater = androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>

object ComposerCompanion {
    val empty: Any = Composer.Empty
}

object RuntimeSingletons {
    val equalityPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object RuntimeFunctions {
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): androidx.compose.runtime.MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    fun invalidApplier() = androidx.compose.runtime.invalidApplier()

    fun <N, V> updateNode(composer: Composer, block: N.(V) -> Unit, value: V) = Updater<N>(composer).set(value, block)

    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = call(composer) { flow.collectAsState() }

    @Suppress("UNCHECKED_CAST")
    fun provideLocals(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
        call(composer) { CompositionLocalProvider(value, content = content as @Composable () -> Unit) }

    // Runs a library composable with this composer, as the compiled call does.
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
}
