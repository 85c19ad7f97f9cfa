package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.announcement.AnnouncementViewModel
import app.promptui.AnnouncementPrompt

/**
 * The current announcement over the home screen's sections, as the root's prompt shows it: its
 * action runs [onAction], its dismissal hides it ([onDismissed] then runs too).
 */
@Composable
fun AnnouncementHost(viewModel: AnnouncementViewModel, onAction: () -> Unit, onDismissed: () -> Unit, modifier: Modifier?) {
    val announcement by viewModel.current.collectAsState()
    val dismissed by viewModel.dismissedId.collectAsState()
    val shown = announcement ?: return
    if (shown.id == dismissed) return
    AnnouncementPrompt(shown, onAction) {
        viewModel.dismiss(shown)
        onDismissed()
    }
}
