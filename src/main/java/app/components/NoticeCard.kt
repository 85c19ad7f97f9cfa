/*
 * Shows a notice as a rounded card row with its text, an open button and a dismiss button. The
 * card can also close itself: when a positive delay is given, an effect waits that long and then
 * calls the same dismiss callback that the button uses.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.AppColors
import eu.talmevio.iptv.R
import kotlinx.coroutines.delay

/**
 * A card with a notice's [message], its action (open) and dismiss; a positive [autoDismissMs]
 * dismisses it after that time, 0 keeps it until dismissed.
 */
@Composable
fun NoticeCard(message: String, onAction: () -> Unit, onDismiss: () -> Unit, modifier: Modifier, autoDismissMs: Long) {
    if (autoDismissMs > 0) {
        // The effect is keyed on the message, so a new message restarts the wait. Leaving
        // composition cancels the effect, so a card that is already gone never fires a late
        // dismiss.
        LaunchedEffect(message) {
            delay(autoDismissMs)
            onDismiss()
        }
    }
    Row(
        modifier.padding(16.dp).background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius)).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(message, color = AppColors.textPrimary)
        Button(onAction) { Text(stringResource(R.string.notice_open)) }
        OutlinedButton(onDismiss) { Text(stringResource(R.string.notice_dismiss)) }
    }
}
