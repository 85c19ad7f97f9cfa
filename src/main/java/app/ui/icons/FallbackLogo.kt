package app.ui.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.ui2.AppColors

/** The plain placeholder of a channel without a logo: one solid shape in the outline colour. */
@Composable
fun fallbackLogo(): Painter = ColorPainter(AppColors.outline)
