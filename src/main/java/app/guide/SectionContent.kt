/*
 * Shows the guide screen for a playlist repository, passing its title, action callback and PIN
 * guard unchanged to GuideScreen.
 */
package app.guide

import androidx.compose.runtime.Composable
import app.playlist2.PlaylistRepository
import parental.PinGuard

@Composable
fun SectionContent(
    entry: PlaylistRepository,
    title      : String,
    onAction: () -> Unit,
    filter          : PinGuard,
) {
    GuideScreen(
        entry      = entry,
        title      = title,
        onAction = onAction,
        filter = filter
    )
}
