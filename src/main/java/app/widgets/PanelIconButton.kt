package app.widgets

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One button of the player's panel row (AccountPanelContent): its [content] is the button's icon. */
@Composable
fun PanelIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, content = content)
}
