// Compose's ResolvedTextDirection under its lost name.
package L0

import androidx.compose.ui.text.style.ResolvedTextDirection

typealias h_2 = ResolvedTextDirection
