// Compose animation's animateColorAsState under its lost name: `a` (target colour, spec), as a compiled call passes it.
package q

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

object F_2 {
    @JvmStatic
    fun a(targetValue: Color, animationSpec: AnimationSpec<Color>, composer: Composer): State<Color> =
        value(composer) { animateColorAsState(targetValue, animationSpec) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> value(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
}
