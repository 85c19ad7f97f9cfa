package app.subtitle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The source form's texts and option buttons. */
object StringResources {
    @Composable
    fun text(id: Int): String = stringResource(id)

    /** A [FocusButton] whose content takes its text colour from the button. */
    @Composable
    fun sourceOption(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        minHeight: Dp,
        padding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
        content: @Composable RowScope.() -> Unit,
    ) {
        FocusButton(selected, onClick, modifier, minHeight, padding) { contentColor, _, _ ->
            CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
        }
    }
}
