package app.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The background of a label's avatar: the theme's primary container. */
@Composable
fun color(): Color = MaterialTheme.colorScheme.primaryContainer
