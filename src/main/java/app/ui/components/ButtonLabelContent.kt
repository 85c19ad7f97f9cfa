package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.composed

/** A button's label (kind 0, the update column's button): [label], larger in the wide layout. */
class ButtonLabelContent(private val kind: Int, private val label: String, private val wide: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composed(composer) {
            Text(label, style = if (wide) MaterialTheme.typography.titleMedium else MaterialTheme.typography.labelLarge)
        }
    }
}
