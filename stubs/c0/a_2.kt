@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Compose's CornerRadius read from its packed value under a lost holder name: `b` its x, `c` its y.
package c0

import androidx.compose.ui.geometry.CornerRadius

object a_2 {
    @JvmStatic
    fun b(packed: Long): Float = CornerRadius(packed).x

    @JvmStatic
    fun c(packed: Long): Float = CornerRadius(packed).y
}
