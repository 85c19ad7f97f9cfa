// Compose's PinnableContainerKt under its lost name: `a` LocalPinnableContainer.
package q0

import androidx.compose.ui.layout.LocalPinnableContainer

object O_2 {
    @JvmStatic
    val a get() = LocalPinnableContainer
}
