@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // invalidApplier is the runtime's @PublishedApi internal

// Stands in for an R8-merged holder of Compose runtime functions under a lost name: `P` mutableStateOf(value, policy),
// `J` invalidApplier(), `X` Updater.set (the compiled call passes composer, block, value), `e` LaunchedEffect(key, block),
// `b` CompositionLocalProvider(values, content) and `a` of one value, `Z` updateChangedFlags; `y` collectAsState, `Q` mutableStateOf(value),
// `f` and `g` LaunchedEffect with two and three keys, `c` DisposableEffect, `i` SideEffect, `C` the composition's coroutine
// scope (rememberCoroutineScope's, which L.z_2 holds), `H` currentCompositeKeyHash.
package L

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.currentCompositeKeyHash
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext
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
    @Suppress("UNCHECKED_CAST")
    fun a(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
        call(composer, changed) { CompositionLocalProvider(value, content = content as @Composable () -> Unit) }

    @JvmStatic
    fun Z(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun e(composer: Composer, block: Any, key: Any?) = e(composer, effect(block), key)

    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Any, composer: Composer) = call(composer) { LaunchedEffect(key1, key2, effect(block)) }

    @JvmStatic
    fun g(key1: Any?, key2: Any?, key3: Any?, block: Any, composer: Composer) =
        call(composer) { LaunchedEffect(key1, key2, key3, effect(block)) }

    @JvmStatic
    fun c(key: Any?, block: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) =
        call(composer) { DisposableEffect(key, block) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(key: Any?, block: Any, composer: Composer) = c(key, block as DisposableEffectScope.() -> DisposableEffectResult, composer)

    /** The same, where the compiled body holds its composer as nullable (app.layout.ContentLambda). */
    @JvmStatic
    @JvmName("cOfNullable")
    fun c(key: Any?, block: Any, composer: Composer?) = c(key, block, composer!!)

    @JvmStatic
    fun i(block: () -> Unit, composer: Composer) = call(composer) { SideEffect(block) }

    @JvmStatic
    fun <T> y(flow: StateFlow<T>, composer: Composer): State<T> = value(composer) { flow.collectAsState() }

    @JvmStatic
    fun <T> Q(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun C(composer: Composer): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)

    @JvmStatic
    fun H(composer: Composer): Int = value(composer) { currentCompositeKeyHash }

    @Suppress("UNCHECKED_CAST")
    private fun effect(block: Any) = block as suspend CoroutineScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    private fun <T> value(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

    // Runs a library composable with this composer, as the compiled call does.
    @Suppress("UNCHECKED_CAST")
    private fun call(composer: Composer, changed: Int = 0, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, changed)
}

/** `P` as a top-level import names it (app.lifecycle.CallbackAction kind 1): mutableStateOf(value, policy). */
fun <T> P(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
