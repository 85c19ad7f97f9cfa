package app.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * While an announcement waits on the main menu, Back dismisses it ([onDismiss]) rather than leaving
 * the app.
 */
@Composable
fun MenuPromptOverlay(visible: Boolean, onDismiss: () -> Unit) {
    BackHandler(visible, onDismiss)
}
