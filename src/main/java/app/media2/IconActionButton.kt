package app.media2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** The player bar's icon button: [size] when given (the narrow bar's 40 dp), else the default. */
@Composable
fun IconActionButton(onClick: () -> Unit, size: Dp? = null, content: @Composable () -> Unit) {
    IconButton(onClick, if (size != null) Modifier.size(size) else Modifier) { content() }
}

/** An icon of the app's drawables, by resource id. */
@Composable
fun ResourceIcon(iconRes: Int) {
    Icon(painterResource(iconRes), null)
}
