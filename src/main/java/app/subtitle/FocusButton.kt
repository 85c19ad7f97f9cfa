package app.subtitle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/**
 * The app's button for TV and touch: focus fills it with the primary colour (and scales it up,
 * unless [scaleOnFocus] is off), a selected one shows the container colour. [content] gets the
 * row, the text colour, the secondary text colour and whether the button has focus.
 */
@Composable
fun FocusButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = 48.dp,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    scaleOnFocus: Boolean = true,
    content: @Composable RowScope.(Color, Color, Boolean) -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val background = when {
        focused -> AppColors.primary
        selected -> AppColors.primaryContainer
        else -> AppColors.surfaceVariant
    }
    val contentColor = if (focused) AppColors.onPrimary else AppColors.textPrimary
    val secondaryColor = if (focused) AppColors.onPrimary else AppColors.secondaryText
    Row(
        modifier
            .onFocusChanged { focused = it.isFocused }
            .scale(if (focused && scaleOnFocus) 1.04f else 1f)
            .heightIn(min = minHeight)
            .clip(RoundedCornerShape(AppColors.cornerRadius))
            .background(background)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content(contentColor, secondaryColor, focused)
    }
}

/** [FocusButton] with content that takes none of the colours or the focus (the settings' option and reset buttons, the playlist screen's): its text colour is the content colour. */
@Composable
fun FocusButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = 48.dp,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    scaleOnFocus: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = FocusButton(selected, onClick, modifier, minHeight, contentPadding, scaleOnFocus) { contentColor, _, _ ->
    CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
}
