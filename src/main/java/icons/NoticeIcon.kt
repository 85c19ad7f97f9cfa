package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark beside a player notice's message (`PlayerDialogs.showProgressRow`). */
val NoticeIcon: ImageVector get() = Icons.Filled.Info
