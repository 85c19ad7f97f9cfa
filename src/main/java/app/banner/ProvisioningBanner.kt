package app.banner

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
import app.monitor.ProvisioningState
import app.ui2.AppColors
import eu.talmevio.iptv.R

/**
 * A bar while the account's own playlist is being set up, and when that failed: then [onRetry] runs
 * it again and [onManual] opens the playlists to add one by hand. Nothing otherwise.
 */
@Composable
fun ProvisioningBanner(state: ProvisioningState, onRetry: () -> Unit, onManual: () -> Unit) {
    if (state != ProvisioningState.RUNNING && state != ProvisioningState.FAILED) return
    Row(
        Modifier.fillMaxWidth().background(AppColors.surfaceVariant).padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (state == ProvisioningState.RUNNING) {
            Text(stringResource(R.string.provisioning_running), color = AppColors.textPrimary)
        } else {
            Text(stringResource(R.string.provisioning_failed), Modifier.weight(1f), color = AppColors.errorText)
            Button(onRetry) { Text(stringResource(R.string.provisioning_retry)) }
            OutlinedButton(onManual) { Text(stringResource(R.string.provisioning_manual)) }
        }
    }
}
