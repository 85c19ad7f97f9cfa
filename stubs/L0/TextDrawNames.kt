@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

// Compose's TextDecoration and the span style's unspecified foreground (internal TextForegroundStyle.Unspecified)
// under their lost names, as DispatchLambda2 kind 2 (a copy of the text field's draw) reads them.
package L0

import androidx.compose.ui.text.style.TextForegroundStyle

typealias j_2 = androidx.compose.ui.text.style.TextDecoration

object m_2 {
    @JvmField
    val a: TextForegroundStyle = TextForegroundStyle.Unspecified
}
