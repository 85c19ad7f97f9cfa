@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose's SoftwareKeyboardController (`H0_2`), its delegating form (`h0_2`) and the drag listener that is the
// view's DragAndDropManager (`k0_2`) under their lost names (DispatchLambda2 kinds 10, 11 and 17).
package t0

typealias H0_2 = androidx.compose.ui.platform.SoftwareKeyboardController

typealias h0_2 = androidx.compose.ui.platform.DelegatingSoftwareKeyboardController

typealias k0_2 = androidx.compose.ui.platform.DragAndDropModifierOnDragListener
