// Compose's platform composition locals under lost names: `P_2.a` LocalConfiguration, `P_2.b` (and `c()`) LocalContext, `f0_2.e` LocalDensity.
package t0

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

object P_2 {
    val a = LocalConfiguration
    val b = LocalContext

    fun c() = b
}

object f0_2 {
    val e = LocalDensity
}
