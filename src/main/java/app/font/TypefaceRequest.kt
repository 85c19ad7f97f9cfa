/*
 * Holds the five inputs of a typeface lookup as a data class, so equality and hashing use all of
 * them; toString spells out the coded fields.
 */
package app.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

data class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun toString(): String {
        // Any style code other than 0 or 1 prints Invalid instead of throwing.
        val styleString = when (fontStyle) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }

        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=$styleString, " +
            "fontSynthesis=${FontSynthesis.toDisplayString(fontSynthesis)}, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
        ")"
    }
}
