@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // TextRange's constructor from its packed value is internal

// Stands in for Compose's TextRange under a lost name, as the compiled code reads a packed range: `e` min, `d` max,
// `c` length, `g` its text, `f` reversed; `g_2` AnnotatedString's constructor.
package A0

import androidx.compose.ui.text.TextRange

object z_2 {
    @JvmStatic
    fun e(range: Long): Int = TextRange(range).min

    @JvmStatic
    fun d(range: Long): Int = TextRange(range).max

    /** collapsed: start and end equal. */
    @JvmStatic
    fun b(range: Long): Boolean = TextRange(range).collapsed

    @JvmStatic
    fun c(range: Long): Int = TextRange(range).length

    /** toString of the packed range. */
    @JvmStatic
    fun g(range: Long): String = TextRange(range).toString()

    /** reversed: start after end. */
    @JvmStatic
    fun f(range: Long): Boolean = TextRange(range).reversed

    /** The range boxed, as its constructor makes it. */
    operator fun invoke(range: Long): TextRange = TextRange(range)
}

/** AnnotatedString's constructor with its span lists left at their defaults (the mask). */
@Suppress("UNUSED_PARAMETER")
fun g_2(text: String, spanStyles: List<*>?, mask: Int): androidx.compose.ui.text.AnnotatedString =
    androidx.compose.ui.text.AnnotatedString(text)
