// Compose's platform composition locals under lost names: `P_2.b` LocalContext, `f0_2.e` LocalDensity.
package t0

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

object P_2 {
    val b = LocalContext
}

object f0_2 {
    val e = LocalDensity
}
