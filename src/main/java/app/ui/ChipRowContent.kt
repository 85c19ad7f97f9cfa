/*
 * Composable that passes its title, size and subtitle straight to ScreenFrame.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun ChipRowContent(title: String, size: Float, subtitle: String) {
    ScreenFrame(title, size, subtitle)
}
