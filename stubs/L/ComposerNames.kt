// Stands in for the Compose runtime's composer and state types under the lost names that the
// compiled-form bodies use: L.q_2 and L.m_2 are the Composer, L.b0_2 a MutableState, L.Y0_2 a State,
// L.d_2 the Applier, L.I_2 a composition local, L.l_2.a the empty slot; the composer's lost member
// names forward to the real members.
@file:JvmName("ComposerNames")
@file:OptIn(InternalComposeApi::class)

package L

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State

typealias q_2 = Composer
typealias m_2 = Composer
typealias b0_2 = MutableState<Any?>
typealias Y0_2 = State<Any?>
typealias d_2 = Applier<*>
typealias I_2 = CompositionLocal<*>

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}

fun Composer.Z(key: Int) = startReplaceableGroup(key)
fun Composer.w() = endReplaceableGroup()
fun Composer.P(): Any? = rememberedValue()
fun Composer.k0(value: Any?) = updateRememberedValue(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.a0(key: Int): Composer = startRestartGroup(key)
fun Composer.x(): ScopeUpdateScope? = endRestartGroup()
fun Composer.G(): Boolean = skipping
fun Composer.U() = skipToGroupEnd()
fun Composer.W() = startDefaults()
fun Composer.u() = endDefaults()
fun Composer.E(): Boolean = defaultsInvalid
/** ComposerImpl.end(isNode): a node's end, or a group's. */
fun Composer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.v() = endNode()
fun Composer.c0() = startReusableNode()
fun Composer.n0() = useNode()
fun <T> Composer.o(factory: () -> T) = createNode(factory)
fun Composer.F(): Boolean = inserting
fun Composer.B(): Applier<*> = applier
fun Composer.C(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.m(local: CompositionLocal<*>): Any? = consume(local)
