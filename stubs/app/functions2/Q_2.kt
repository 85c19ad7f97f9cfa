// Compose's SolidColor (`Q_2`) and Color (`r_2`) under their lost names: `r_2` is a Color as compiled lambdas receive it
// boxed (`a` its packed value), its constants `b` Black and `g` Unspecified.
package app.functions2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias Q_2 = SolidColor

class r_2(@JvmField val a: Long) {
    companion object {
        val b: Color = Color.Black
        val g: Color = Color.Unspecified
    }
}
