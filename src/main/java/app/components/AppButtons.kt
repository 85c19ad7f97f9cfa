/*
 * Two thin wrappers over the Material 3 buttons. The text button adds a minimum height to the
 * caller's modifier and passes the enabled flag, padding and content through. The icon button
 * forwards its arguments unchanged.
 */
package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The app's text button: at least [minHeight] high, [enabled] or greyed. */
@Composable
fun AppButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = ButtonDefaults.MinHeight,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The minimum height is added to the caller's modifier rather than replacing it. With the
    // default, the button keeps Material's own minimum height.
    Button(onClick, modifier.heightIn(min = minHeight), enabled = enabled, contentPadding = contentPadding, content = content)
}

/** The app's icon button. */
@Composable
fun AppIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    IconButton(onClick, modifier, content = content)
}
