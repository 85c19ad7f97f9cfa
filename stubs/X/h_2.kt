// Compose's Alignment.Vertical under its lost name (the option button's row alignment, a lazy row's).
package X

import androidx.compose.ui.Alignment

typealias h_2 = Alignment.Vertical
