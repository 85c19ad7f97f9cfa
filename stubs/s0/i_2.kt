@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class) // SetCompositeKeyHash

// Stands in for Compose's ComposeUiNode.Companion under a lost name (the ui module's @PublishedApi node factory and
// setters that inlined layouts read): `b` Constructor, `c` SetModifier, `d` SetResolvedCompositionLocals,
// `e` SetMeasurePolicy, `f` SetCompositeKeyHash; and as functions, as HomeScreen reads them (R8's getters): `a()`
// Constructor, `b()` SetCompositeKeyHash, `c()` SetMeasurePolicy, `d()` SetResolvedCompositionLocals.
package s0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField
    val b = ComposeUiNode.Constructor

    @JvmField
    val c = ComposeUiNode.SetModifier

    @JvmField
    val d = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val e = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val f = ComposeUiNode.SetCompositeKeyHash

    @JvmStatic
    fun a() = ComposeUiNode.Constructor

    @JvmStatic
    fun b() = ComposeUiNode.SetCompositeKeyHash

    @JvmStatic
    fun c() = ComposeUiNode.SetMeasurePolicy

    @JvmStatic
    fun d() = ComposeUiNode.SetResolvedCompositionLocals
}
