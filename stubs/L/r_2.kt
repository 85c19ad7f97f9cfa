@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // invalidApplier is the runtime's @PublishedApi internal

// Stands in for an R8-merged holder of Compose runtime functions under a lost name: `P` mutableStateOf(value, policy),
// `J` invalidApplier(), `X` Updater.set (the compiled call passes composer, block, value), `e` LaunchedEffect(key, block),
// `b` CompositionLocalProvider(values, content), `Z` updateChangedFlags.
package L

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

object r_2 {
    @JvmStatic
    fun <T> P(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    @JvmStatic
    fun J() = invalidApplier()

    @JvmStatic
    fun <N, V> X(composer: Composer, block: N.(V) -> Unit, value: V) = Updater<N>(composer).set(value, block)

    @JvmStatic
    fun e(composer: Composer, block: suspend CoroutineScope.() -> Unit, key: Any?) =
        call(composer) { LaunchedEffect(key, block) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(values: Array<out ProvidedValue<*>>, content: Any, composer: Composer, changed: Int) =
        call(composer, changed) { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }

    @JvmStatic
    fun Z(flags: Int): Int = updateChangedFlags(flags)

    // Runs a library composable with this composer, as the compiled call does.
    @Suppress("UNCHECKED_CAST")
    private fun call(composer: Composer, changed: Int = 0, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, changed)
}
