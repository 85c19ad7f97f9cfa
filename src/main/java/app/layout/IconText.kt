package app.layout

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon and text of the menus' composable singletons (ActionIcons): material3's. */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, tint = tint)

@Composable
fun Text(text: String) = androidx.compose.material3.Text(text)
