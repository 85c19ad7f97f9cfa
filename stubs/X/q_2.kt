// Compose's Modifier (`q_2`) and its companion (`n_2.b`, the empty Modifier) under their lost names.
package X

import androidx.compose.ui.Modifier

typealias q_2 = Modifier

object n_2 {
    @JvmField
    val b: Modifier = Modifier
}
