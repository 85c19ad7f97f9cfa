package app.subtitle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.composeWith
import app.ui2.AppColors
import app.ui2.AvatarImageLambda
import app.ui2.BookCoverLambda
import app.ui2.CoverImageLambda
import app.ui2.PlaceholderLambda

// The app composables that R8 merged into StringResources (the lost `x_2`), in the compiled form (the arguments, then
// the composer, the changed flags and the defaults) that their restart lambdas in app.ui2 call again as
// StringResources' members: each draws in a restart group whose scope is that lambda, holding the arguments with their
// defaults resolved.

private fun Modifier.requester(focusRequester: FocusRequester): Modifier =
    if (focusRequester === FocusRequester.Default) this else focusRequester(focusRequester)

/** The one-line search field (`x_2.h`): value, change, placeholder, modifier, focus, label, action, height, enabled. */
internal fun textInputField(
    value: String?, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier?, focusRequester: FocusRequester?,
    label: String?, onAction: (() -> Unit)?, minHeight: Float, enabled: Boolean, composer: Composer, changed: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(-1460330120)
    val resolvedModifier = if (defaults and 8 != 0) Modifier else modifier ?: Modifier
    val resolvedRequester = if (defaults and 16 != 0) FocusRequester.Default else focusRequester ?: FocusRequester.Default
    val resolvedAction = if (defaults and 64 != 0) ({}) else onAction ?: {}
    composeWith(group) {
        StringResources.searchField(value.orEmpty(), onValueChange, placeholder, resolvedModifier,
            resolvedRequester.takeIf { it !== FocusRequester.Default }, label.orEmpty(), resolvedAction)
    }
    group.endRestartGroup()?.updateScope(AvatarImageLambda(value, onValueChange, placeholder, resolvedModifier, resolvedRequester,
        label, resolvedAction, minHeight, if (defaults and 256 != 0) true else enabled, changed, defaults))
}

/** The option button (`x_2.i`): a [FocusButton] whose [content] takes the row, the two text colours and the focus. */
internal fun selectableCard(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier?, focusRequester: FocusRequester?, shape: RoundedCornerShape?,
    minHeight: Float, contentPadding: PaddingValues?, verticalAlignment: Alignment.Vertical?,
    horizontalArrangement: Arrangement.Horizontal?, enabled: Boolean, content: X4.i_2, composer: Composer, changed: Int,
    changed1: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(-1179447398)
    val resolvedModifier = if (defaults and 4 != 0) Modifier else modifier ?: Modifier
    val resolvedRequester = if (defaults and 8 != 0) FocusRequester.Default else focusRequester ?: FocusRequester.Default
    val resolvedPadding = if (defaults and 64 != 0) PaddingValues(16.dp, 8.dp, 16.dp, 8.dp) else contentPadding ?: PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    composeWith(group) {
        FocusButton(selected, onClick, resolvedModifier.requester(resolvedRequester), minHeight.dp, resolvedPadding) { contentColor, secondaryColor, focused ->
            content.b(this, contentColor, secondaryColor, focused, currentComposer, 0)
        }
    }
    group.endRestartGroup()?.updateScope(BookCoverLambda(selected, onClick, resolvedModifier, resolvedRequester,
        shape ?: RoundedCornerShape(AppColors.cornerRadius), minHeight, resolvedPadding, verticalAlignment ?: Alignment.CenterVertically,
        horizontalArrangement ?: Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), if (defaults and 512 != 0) true else enabled,
        content, changed, changed1, defaults))
}

/** A clickable round button of [size] dp that shows [placeholder], or [initials] where there is none. */
internal fun iconLabelButton(
    placeholder: ImageVector?, initials: String, hasImage: Boolean, onClick: () -> Unit, modifier: Modifier, focusRequester: FocusRequester,
    size: Float, composer: Composer, changed: Int,
) {
    val group = composer.startRestartGroup(1790545127)
    composeWith(group) {
        Box(modifier.requester(focusRequester).size(size.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            if (placeholder != null) Icon(placeholder, initials, tint = AppColors.textPrimary) else Text(initials, color = AppColors.textPrimary)
        }
    }
    group.endRestartGroup()?.updateScope(CoverImageLambda(placeholder, initials, hasImage, onClick, modifier, focusRequester, size, changed))
}

/** The number [count] as a text, dimmed unless [enabled]. */
internal fun countIndicator(count: Int, modifier: Modifier?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
    val group = composer.startRestartGroup(-597611435)
    val resolvedModifier = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
    val resolvedEnabled = if (defaults and 4 != 0) true else enabled
    composeWith(group) {
        Text(count.toString(), resolvedModifier, color = if (resolvedEnabled) AppColors.textPrimary else AppColors.secondaryText)
    }
    group.endRestartGroup()?.updateScope(PlaceholderLambda(count, resolvedModifier, resolvedEnabled, changed, defaults))
}
