@file:OptIn(InternalComposeApi::class)

// Stands in for Compose's Composer (ComposerImpl) under its lost names, q_2 and m_2, with the lost names of the members
// that the hand-compiled bodies call, each the real member; and RecomposeScopeImpl's block `d`, which endRestartGroup's
// scope takes through updateScope.
package L

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

typealias q_2 = Composer
typealias m_2 = Composer

fun Composer.a0(key: Int): Composer = startRestartGroup(key)
fun Composer.x(): ScopeUpdateScope? = endRestartGroup()
fun Composer.Z(key: Int) = startReplaceableGroup(key)
fun Composer.w() = endReplaceableGroup()
/** ComposerImpl.end(isNode): a node's end, or else a group's, as endReplaceableGroup leaves it. */
fun Composer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.v() = endNode()
fun Composer.W() = startDefaults()
fun Composer.u() = endDefaults()
fun Composer.E(): Boolean = defaultsInvalid
fun Composer.G(): Boolean = skipping
fun Composer.U() = skipToGroupEnd()
fun Composer.P(): Any? = rememberedValue()
fun Composer.k0(value: Any?) = updateRememberedValue(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun <T> Composer.m(key: CompositionLocal<T>): T = consume(key)
fun Composer.p(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.c0() = startReusableNode()
fun <T> Composer.o(factory: () -> T) = createNode(factory)
fun Composer.n0() = useNode()
fun Composer.F(): Boolean = inserting
fun Composer.B(): Applier<*> = applier
fun Composer.C(): CompositionLocalMap = currentCompositionLocalMap

val Composer.P: Int get() = compoundKeyHash
val Composer.a: Applier<*> get() = applier
val Composer.O: Boolean get() = inserting

/** The scope's restart block; set only, as the compiled bodies do (RecomposeScopeImpl keeps it private). */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = throw UnsupportedOperationException("the restart block is set only")
    set(block) = updateScope(block!!)

/** The same block handed to the scope as a call, as HomeScreen's compiled body does. */
fun ScopeUpdateScope.d(block: (Composer, Int) -> Unit) = updateScope(block)
