// Stands in for a library composable under a lost name (not identified); only ScaledContentLambda's restart branch 1 calls it.
package g3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object C_2 {
    fun f(modifier: Modifier, action: A0.a_2, flag: Boolean, composer: Composer, changed: Int) {}
}
