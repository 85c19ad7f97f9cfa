// Stands in for an R8-merged icon getter under a lost name: `image` a material icon that can't be told (a blank
// placeholder: the icons are not served).
package app.icons

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ComposeContextHolder {
    private val icon by lazy { placeholderIcon("app.icons.ComposeContextHolder.image") }

    fun image(): ImageVector = icon
}
