@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE")

// Compose's focus node types under their lost names, as the focus walks (ListUtil's copies, MediaUtils' focusOwnerState)
// name them: `p_2` FocusTargetNode (its focusState `c0`), `c_2` FocusEventModifierNode (onFocusEvent `M`),
// `o_2` FocusStateImpl, `l_2` FocusRequester.
package b0

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode

typealias p_2 = FocusTargetNode
typealias c_2 = FocusEventModifierNode
typealias o_2 = FocusStateImpl
typealias l_2 = FocusRequester

fun FocusTargetNode.c0() = focusState

/** FocusRequester's requestFocus (`a`). */
fun FocusRequester.a() = requestFocus()

fun FocusEventModifierNode.M(state: FocusState) = onFocusEvent(state)

/** FocusStateImpl's hasFocus and isFocused under their lost names. */
fun FocusStateImpl.a(): Boolean = hasFocus

fun FocusStateImpl.b(): Boolean = isFocused

/** Compose's FocusManager under its lost name (DispatchLambda2 kind 17). */
typealias d_2 = androidx.compose.ui.focus.FocusManager
