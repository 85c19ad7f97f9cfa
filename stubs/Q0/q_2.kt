@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

// Compose's dialog window (DialogWrapper, internal) under its lost name: `g` its updateParameters.
package Q0

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper

typealias q_2 = DialogWrapper

fun DialogWrapper.g(onDismissRequest: Function0<*>, properties: DialogProperties, layoutDirection: LayoutDirection) =
    updateParameters(onDismissRequest as () -> Unit, properties, layoutDirection)
