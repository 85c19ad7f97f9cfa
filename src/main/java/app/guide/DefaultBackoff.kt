package app.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.ThemeTokens

/** NoticeOverlayContent's button contents (the compiled form's singletons): the tree's confirm and cancel labels. */
object DefaultBackoff {
    val confirmContent: @Composable RowScope.() -> Unit get() = ThemeTokens.primaryButtonContent
    val dismissContent: @Composable RowScope.() -> Unit get() = ThemeTokens.secondaryButtonContent
}
