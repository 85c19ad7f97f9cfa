package app.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The action buttons' icons, as a series' detail reads them: a title in the favourites. */
object ActionButtonsKt {
    @JvmStatic
    fun checkedIcon(): ImageVector = Icons.Filled.Check
}
