@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class) // SetCompositeKeyHash

// Stands in for Compose's ComposeUiNode.Companion under a lost name (the ui module's @PublishedApi node factory and
// setters that inlined layouts read): `b` Constructor, `c` SetModifier, `d` SetResolvedCompositionLocals,
// `e` SetMeasurePolicy, `f` SetCompositeKeyHash.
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
}
