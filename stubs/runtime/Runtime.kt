@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // invalidApplier is the runtime's @PublishedApi internal

// Compose runtime names under the lost names that math/UiHelpers' hand-compiled screen uses: the composer (Composer,
// ComposerImpl; `end(isNode)` is ComposerImpl.end, a node's end or else a group's), states, applier and updater; the
// composer's empty slot value (ComposerCompanion), the structural policy (RuntimeSingletons) and the runtime's functions
// in their compiled-call shapes (RuntimeFunctions); a restart scope's `block`, set through updateScope.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.flow.StateFlow

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias Applier<N> = androidx.compose.runtime.Applier<N>
typealias SkippableUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>

fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The scope's restart block; set only, as the compiled bodies do (RecomposeScopeImpl keeps it private). */
var ScopeUpdateScope.block: ((Composer, Int) -> Unit)?
    get() = throw UnsupportedOperationException("the restart block is set only")
    set(value) = updateScope(value!!)

object ComposerCompanion {
    val empty: Any = Composer.Empty
}

object RuntimeSingletons {
    val equalityPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object RuntimeFunctions {
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    fun invalidApplier() = androidx.compose.runtime.invalidApplier()

    fun <N, V> updateNode(composer: Composer, block: N.(V) -> Unit, value: V) = Updater<N>(composer).set(value, block)

    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = call(composer) { flow.collectAsState() }

    // Runs a library composable with this composer, as the compiled call does.
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
}
