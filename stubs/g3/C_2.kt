// Stands in for a library composable under a lost name (not identified); only ScaledContentLambda's restart branch 1 calls it.
// `v` is clip(shape).
package g3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

object C_2 {
    fun f(modifier: Modifier, action: A0.a_2, flag: Boolean, composer: Composer, changed: Int) {}

    /** R8 merged Compose's clip(shape) in here too (`v`). */
    fun v(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.clip(shape)
}
