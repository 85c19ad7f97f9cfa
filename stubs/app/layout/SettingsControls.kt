/*
 * Each entry only forwards: the button and the text field pass every argument unchanged, in order,
 * to J.L_2.j and TextFieldForms.textField, and the margin reads material3's internal value, which
 * compiles only because the file suppresses the invisible-reference and invisible-member errors.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Material3 under the names that app.ui.ScreenLambda calls them: `ButtonComposable.button` TextButton(onClick, modifier,
// enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) and `TextField` TextField(value,
// onValueChange, ... colors), each in its compiled form (the composer, its changed flags and its defaults mask last);
// `MenuDimens.margin` the dropdown menu's vertical margin (material3's internal MenuVerticalMargin).
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

object ButtonComposable {
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        border: androidx.compose.foundation.BorderStroke?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = J.L_2.j(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
}

object MenuDimens {
    val margin: Dp get() = androidx.compose.material3.MenuVerticalMargin
}

fun TextField(
    value: String, onValueChange: (String) -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, readOnly: Boolean,
    textStyle: androidx.compose.ui.text.TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?,
    prefix: Any?, suffix: Any?, supportingText: Any?, isError: Boolean,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?, keyboardActions: androidx.compose.foundation.text.KeyboardActions?,
    singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.TextFieldColors?,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
) = TextFieldForms.textField(
    value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix,
    supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
    interactionSource, shape, colors, composer, changed, changed1, changed2, defaults,
)
