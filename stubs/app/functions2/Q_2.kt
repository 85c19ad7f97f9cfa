// Compose's SolidColor (`Q_2`) and Color's constants (`r_2`: `b` Black, `g` Unspecified) under their lost names.
package app.functions2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias Q_2 = SolidColor

object r_2 {
    val b: Color = Color.Black
    val g: Color = Color.Unspecified
}
