// Stands in for material3's IconKt under a lost name: `a` Icon(imageVector, contentDescription, modifier, tint) in
// its compiled form (the tint as Color's packed value, or as the Color).
package J

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.composed

object W_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { Icon(icon, description, modifier ?: Modifier, Color(tint.toULong())) }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { Icon(icon, description, modifier ?: Modifier, tint) }
}
