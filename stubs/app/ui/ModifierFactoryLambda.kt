// Stands in for foundation's animatedSelectionMagnifier factory (a composed modifier in its compiled form) under the
// name SeasonItemLambda's copy of textFieldMagnifier gives it: the stand-in selection manager has no selection, so
// the modifier is handed back as it is.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifierFactoryLambda(
    private val magnifierCenter: Any,
    private val kind: Int,
    private val onSizeChanged: Function1<*, *>,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}
