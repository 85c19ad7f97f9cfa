// Stands in for material-icons (refused here): the drop-down arrow of the error message row (app.ui.ErrorMessageContent), a plain placeholder.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowDropDown: ImageVector by lazy { placeholderIcon("Filled.ArrowDropDown") }
