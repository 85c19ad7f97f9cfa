// Stands in for material3's ProgressIndicatorKt under a lost name: `a` CircularProgressIndicator(modifier, color,
// strokeWidth, trackColor, strokeCap) in its compiled form; the stroke's width, track and cap keep their defaults.
package J

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.composed

object P0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier?, color: Color, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { CircularProgressIndicator(modifier ?: Modifier, color) }
}
