package app.promptui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.announce.Announcement
import app.ui2.AppColors
import eu.talmevio.iptv.R

/** The announcement as a bar below the screens: its message, open ([onAction]) and dismiss. */
@Composable
fun AnnouncementPrompt(announcement: Announcement, onAction: () -> Unit, onDismiss: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.primaryContainer).padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(announcement.message, Modifier.weight(1f), color = AppColors.textPrimary)
        Button(onAction) { Text(stringResource(R.string.announcement_open)) }
        OutlinedButton(onDismiss) { Text(stringResource(R.string.announcement_dismiss)) }
    }
}
