package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/** A channel's logo at [size], loaded from its address; nothing is drawn without one. */
@Composable
fun ChannelLogo(url: String?, size: Dp, name: String) {
    if (url != null) AsyncImage(model = url, contentDescription = name, modifier = Modifier.size(size))
}
