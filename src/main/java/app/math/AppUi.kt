package app.math

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.composed
import app.functions2.r_2
import app.subtitle.FocusButton

/** The app's composables in the form that compiled screens call them: the composer and the change bits last. */
object AppUi {
    /**
     * The app's button ([FocusButton]); [content] is a compiled row lambda, drawn in the button's text
     * colour. A null [modifier] or [contentPadding] is the button's default.
     */
    @Suppress("UNUSED_PARAMETER")
    fun focusButton(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        focusRequester: Any?,
        interactionSource: Any?,
        minHeight: Float,
        contentPadding: PaddingValues?,
        shape: Any?,
        colors: Any?,
        compact: Boolean,
        content: Any,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composed(composer) {
            FocusButton(
                selected, onClick, modifier ?: Modifier, minHeight.dp,
                contentPadding ?: PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            ) { contentColor, background, focused ->
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    row(content, this, contentColor, background, focused, currentComposer)
                }
            }
        }
    }

    /**
     * Draws a compiled row lambda: a [ComposableLambda] (several arities), a plain three-argument one, or the button's
     * own six-argument form, which also takes the text and background colours (boxed, [r_2]) and the focus.
     */
    @Suppress("UNCHECKED_CAST")
    private fun row(content: Any, scope: RowScope, color: Color, background: Color, focused: Boolean, composer: Composer) {
        when (content) {
            is ComposableLambda -> content.invoke(scope, composer, 0)
            is Function6<*, *, *, *, *, *, *> -> (content as (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)
                .invoke(scope, r_2(color.value.toLong()), r_2(background.value.toLong()), focused, composer, 0)
            else -> (content as (RowScope, Composer, Int) -> Unit).invoke(scope, composer, 0)
        }
    }

    /** A list's header rule (app.ui's ButtonPreviewLambda kind 7 draws it with no text): a divider across the list. */
    fun listHeader(modifier: Modifier?, composer: Composer) = composed(composer) { HorizontalDivider(modifier ?: Modifier) }

    /** A section's header: [title] in the theme's small title style and its primary colour (ButtonPreviewLambda kind 8). */
    fun sectionHeader(title: String, modifier: Modifier?, composer: Composer) = composed(composer) {
        Text(title, (modifier ?: Modifier).padding(vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
    }

    /** The string resource [id]. */
    fun stringResource(composer: Composer, id: Int): String = composed(composer) { stringResource(id) }

    /** The string resource [id] formatted with [args]. */
    fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String =
        composed(composer) { stringResource(id, *(args as Array<Any>)) }

    /** A settings button's label (app.ui's ScreenLambda kind 4, through AppUiKt): what it read is lost, so it shows its name. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("buttonContent") }
}
