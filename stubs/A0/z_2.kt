@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // TextRange's constructor from its packed value is internal

// Stands in for Compose's TextRange under a lost name, as the compiled code reads a packed range: `e` min, `d` max,
// `c` length.
package A0

import androidx.compose.ui.text.TextRange

object z_2 {
    @JvmStatic
    fun e(range: Long): Int = TextRange(range).min

    @JvmStatic
    fun d(range: Long): Int = TextRange(range).max

    @JvmStatic
    fun c(range: Long): Int = TextRange(range).length
}
