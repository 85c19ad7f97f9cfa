package theme

import androidx.compose.ui.graphics.Color
import app.ui2.AppColors

/** The colour of a player notice's mark and message. */
val SecondaryColor: Color get() = AppColors.secondaryText
