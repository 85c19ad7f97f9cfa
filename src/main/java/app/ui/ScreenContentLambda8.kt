package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The selectable row that ListItemComposable draws a country in: the tree's selectable card (`app.subtitle.x_2.i`). */
object ScreenContentLambda8 {
    /** The card in its compiled form; [minHeight] in dp, as the one call gives it (an Int). */
    @JvmStatic
    fun selectableItem(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, focusRequester: Any?, shape: Any?, minHeight: Int,
        padding: PaddingValues?, verticalAlignment: Any?, horizontalArrangement: Any?, enabled: Boolean, content: Any,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = app.subtitle.x_2.i(
        selected, onClick, modifier, focusRequester, shape, minHeight.toFloat(), padding, verticalAlignment,
        horizontalArrangement, enabled, content, composer, changed, changed1, defaults,
    )
}
