// The form in which the home screen (HomeScreenKt.kt's showLabel) calls AvatarImage: a colour, the avatar's background.
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AvatarImage(url: String?, name: String, size: Float, color: Color) =
    AvatarImage(url, name, size, Modifier.background(color))
