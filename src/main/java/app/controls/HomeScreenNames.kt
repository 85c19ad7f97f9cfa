// The name that the home screen's player panel (app/ui/HomeScreen.kt) gives the app's icon button.
package app.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.AppIconButton

/** The app's icon button (AppIconButton). */
@Composable
fun ControlButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) = AppIconButton(onClick, modifier, content)
