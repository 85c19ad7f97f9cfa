// Stands in for Compose's CornerRadius(x, y) factory as RoundRect's copy calls its compiled form: the packed Long.
package app.shape

import androidx.compose.ui.util.packFloats

object CornerRadii {
    fun of(x: Float, y: Float): Long = packFloats(x, y)
}
