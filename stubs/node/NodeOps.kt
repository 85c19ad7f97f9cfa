@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

// Compose's ComposeUiNode.Companion (the ui module's @PublishedApi node factory and setters) under the lost name that
// math/UiHelpers uses.
package node

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object NodeOps {
    val nodeConstructor = ComposeUiNode.Constructor
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
}
