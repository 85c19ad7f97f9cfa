package app.subtitle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The source form's texts and option buttons. */
object StringResources {
    /** The selectable card in its compiled form, as the season rows (ItemListLambda kind 1) call it: ScreenContentLambda8's. */
    @JvmStatic
    fun selectableItem(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, focusRequester: Any?, shape: Any?, minHeight: Int,
        padding: PaddingValues?, verticalAlignment: Any?, horizontalArrangement: Any?, enabled: Boolean, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = app.ui.ScreenContentLambda8.selectableItem(
        selected, onClick, modifier, focusRequester, shape, minHeight, padding, verticalAlignment, horizontalArrangement,
        enabled, content, composer, changed, changed1, defaults,
    )

    @Composable
    fun text(id: Int): String = stringResource(id)

    @Composable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /** The string [id] (formatted with [args]) in the compiled forms that the hand-compiled bodies call. */
    fun getString(composer: androidx.compose.runtime.Composer, id: Int): String = app.math.AppUi.stringResource(composer, id)

    fun stringResource(composer: androidx.compose.runtime.Composer, id: Int): String = getString(composer, id)

    fun getFormatted(id: Int, args: Array<out Any?>, composer: androidx.compose.runtime.Composer): String =
        app.math.AppUi.formattedStringResource(id, arrayOf(*args), composer)

    /** The same string under the name the account's dialog and text sections call it by. */
    @Composable
    fun resolve(id: Int): String = androidx.compose.ui.res.stringResource(id)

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

    /** A heading, as the station screens' lists have. */
    @Composable
    fun title(text: String, modifier: Modifier = Modifier) {
        Text(text, modifier, style = MaterialTheme.typography.titleMedium)
    }

    /** A one-line search field with its label and placeholder; the keyboard's action key runs [onAction]. */
    @Composable
    fun searchField(
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester? = null,
        label: String,
        onAction: () -> Unit = {},
    ) {
        OutlinedTextField(
            value, onValueChange,
            (if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier).fillMaxWidth(),
            label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
            keyboardActions = KeyboardActions { onAction() },
        )
    }

    /** An action's button: [text] on a [FocusButton] with its focus, in the compiled form whose restart lambda is app.ui's ContentLambda kind 3. */
    fun actionRow(text: String, onClick: app.account.ActionLambda2, modifier: Modifier, focusRequester: FocusRequester, enabled: Boolean,
                  composer: androidx.compose.runtime.Composer, changed: Int) {
        val group = composer.startRestartGroup(-1301538121)
        app.ui.composeWith(group) {
            FocusButton(false, { if (enabled) onClick() }, modifier.focusRequester(focusRequester)) { color, _, _ -> Text(text, color = color) }
        }
        group.endRestartGroup()?.updateScope(app.ui.ContentLambda(text, onClick, modifier, focusRequester, enabled, changed))
    }

    /** The compiled composables that app.ui2's restart lambdas call again (in StringResourcesComposables.kt). */
    fun TextInputField(value: String?, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier?, focusRequester: FocusRequester?, label: String?, onAction: (() -> Unit)?, minHeight: Float, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        textInputField(value, onValueChange, placeholder, modifier, focusRequester, label, onAction, minHeight, enabled, composer, changed, defaults)

    fun SelectableCard(selected: Boolean, onClick: () -> Unit, modifier: Modifier?, focusRequester: FocusRequester?, shape: androidx.compose.foundation.shape.RoundedCornerShape?, minHeight: Float, contentPadding: PaddingValues?, verticalAlignment: androidx.compose.ui.Alignment.Vertical?, horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?, enabled: Boolean, content: X4.i_2, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int) =
        selectableCard(selected, onClick, modifier, focusRequester, shape, minHeight, contentPadding, verticalAlignment, horizontalArrangement, enabled, content, composer, changed, changed1, defaults)

    fun IconLabelButton(placeholder: androidx.compose.ui.graphics.vector.ImageVector?, initials: String, hasImage: Boolean, onClick: () -> Unit, modifier: Modifier, focusRequester: FocusRequester, size: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
        iconLabelButton(placeholder, initials, hasImage, onClick, modifier, focusRequester, size, composer, changed)

    fun CountIndicator(count: Int, modifier: Modifier?, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        countIndicator(count, modifier, enabled, composer, changed, defaults)

    /** A catalogue entry's name as ActionLambda (kind 0) hands it on: its display name without surrounding blanks. */
    fun formatName(displayName: String): String = displayName.trim()

    /** A catalogue entry's text as ActionLambda (kind 0) hands it on: its description. */
    fun describe(entry: app.auth2.WidCatalogEntry): String? = entry.description
}
