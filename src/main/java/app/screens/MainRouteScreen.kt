package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.PinGuardViews
import app.compose.composed
import app.downloads.DownloadsViewModel
import app.format.Formats
import app.keypad.FocusContext
import app.ui.EventAction
import app.ui2.AppColors
import eu.talmevio.iptv.R
import parental.PinGuard

/**
 * The `downloads` route's screen as [app.lifecycle.ComposableRoute] calls it (kind 0). The tree's
 * screen is `showSeasonDetails` of the merged `app/subtitle/ScreenHelpersKt.kt`, with the same
 * arguments, which does not compile yet (README, Downloads); this stands for it in its shape: back,
 * the title with the bytes used (against the storage cap when there is one), clear all after a
 * confirmation, and the rows, [DownloadsViewModel]'s downloads with their status, progress and
 * failure, and the actions their status allows. A finished one plays through the tree's
 * `EventAction` (kind 3: behind the PIN of its category, handed to the player, then [onPlay]).
 */
fun MainRouteScreen(
    hostContext: PinGuard,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    modifier: Modifier?,
    viewModel: DownloadsViewModel?,
    composer: Composer,
    changed: Int,
) = composed(composer) {
    val model = viewModel ?: viewModel<DownloadsViewModel>()
    val items by model.items.collectAsState()
    val used by model.usedSpace.collectAsState()
    val total by model.totalSpace.collectAsState()
    val gate = remember(hostContext) { FocusContext(hostContext) }
    val confirmClear = remember { mutableStateOf(false) }
    Column((modifier ?: Modifier).fillMaxSize().background(AppColors.background).padding(horizontal = 12.dp)) {
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onBack) { Text(stringResource(R.string.downloads_back), color = AppColors.textPrimary) }
            Column(Modifier.weight(1f)) {
                Text(stringResource(2131558500), color = AppColors.textPrimary, style = MaterialTheme.typography.titleLarge)
                val usage = if (total > 0) stringResource(2131558502, Formats.formatBytes(used), Formats.formatBytes(total))
                else stringResource(2131558501, Formats.formatBytes(used))
                Text(usage, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
            }
            if (items.isNotEmpty()) TextButton({ confirmClear.value = true }) { Text(stringResource(R.string.downloads_clear), color = AppColors.textPrimary) }
        }
        Text(stringResource(2131558493), Modifier.padding(bottom = 8.dp), color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        if (items.isEmpty()) {
            Text(stringResource(2131558492), Modifier.padding(16.dp), color = AppColors.secondaryText, style = MaterialTheme.typography.bodyLarge)
        } else LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(items, key = { it.id }) { download ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(download.title, color = AppColors.textPrimary)
                    val progress = if (download.totalBytes > 0) " ${download.bytesDone * 100 / download.totalBytes}%" else ""
                    Text(download.status + progress, color = AppColors.secondaryText)
                    download.failure?.let { Text(it, color = AppColors.secondaryText) }
                    // Each action only changes a row in the statuses its member accepts.
                    when (download.status) {
                        "QUEUED", "RUNNING", "WAITING" -> OutlinedButton({ model.pause(download.id) }) { Text(stringResource(R.string.downloads_pause)) }
                        "PAUSED" -> OutlinedButton({ model.resume(download.id) }) { Text(stringResource(R.string.downloads_resume)) }
                        "FAILED" -> OutlinedButton({ model.retry(download.id) }) { Text(stringResource(R.string.downloads_retry)) }
                        "DONE" -> OutlinedButton(EventAction(download, gate, model, onPlay, 3)) { Text(stringResource(R.string.downloads_play)) }
                    }
                    OutlinedButton({ model.cancel(download.id) }) { Text(stringResource(R.string.downloads_cancel)) }
                }
            }
        }
    }
    PinGuardViews.pinPrompt(gate, composer, 0)
    if (confirmClear.value) AlertDialog(
        { confirmClear.value = false },
        { TextButton({ n1.b_2(model, 1, confirmClear)() }) { Text(stringResource(R.string.downloads_clear)) } },
        dismissButton = { TextButton({ confirmClear.value = false }) { Text(stringResource(R.string.downloads_keep)) } },
        text = { Text(stringResource(R.string.downloads_clear_confirm)) },
    )
}
