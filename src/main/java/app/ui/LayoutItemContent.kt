package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui2.AppColors

/**
 * The content of a layout list row (SectionScreenLambda variant 0): the layout's name in [names]
 * (else its id), marked while [selected] or when [marked] holds its id.
 */
class LayoutItemContent(
    val layout: SessionLayout,
    val marked: Set<*>,
    val selected: Boolean,
    val session: SessionManager,
    val names: Map<*, *>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val label = names[layout.id]?.toString() ?: layout.id.orEmpty()
        val highlighted = selected || layout.id in marked
        composeWith(composer) { Text(label, color = if (highlighted) AppColors.Accent else AppColors.TextPrimary) }
    }
}
