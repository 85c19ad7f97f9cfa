package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.DownloadManager
import app.ui2.AppColors
import eu.talmevio.iptv.R
import kotlinx.coroutines.launch

/**
 * The `downloads` route: the rows of DownloadManager's list (newest first) with their status and
 * progress, and the actions the manager offers for each status: pause, resume, retry, cancel. It
 * stands for the screen of `app/download2/DownloadHelpers.kt`, which does not compile yet.
 */
@Composable
fun DownloadsScreen(manager: DownloadManager) {
    val downloads by manager.downloads.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.menu_downloads), color = AppColors.textPrimary)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(downloads, key = { it.id }) { download ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(download.title, color = AppColors.textPrimary)
                    val progress = if (download.totalBytes > 0) " ${download.bytesDone * 100 / download.totalBytes}%" else ""
                    Text(download.status + progress, color = AppColors.secondaryText)
                    download.failure?.let { Text(it, color = AppColors.secondaryText) }
                    // Each action only changes a row in the statuses its member accepts.
                    when (download.status) {
                        "QUEUED", "RUNNING", "WAITING" -> OutlinedButton({ scope.launch { manager.pause(download.id) } }) { Text(stringResource(R.string.downloads_pause)) }
                        "PAUSED" -> OutlinedButton({ scope.launch { manager.resume(download.id) } }) { Text(stringResource(R.string.downloads_resume)) }
                        "FAILED" -> OutlinedButton({ scope.launch { manager.retry(download.id) } }) { Text(stringResource(R.string.downloads_retry)) }
                    }
                    OutlinedButton({ scope.launch { manager.cancel(download.id) } }) { Text(stringResource(R.string.downloads_cancel)) }
                }
            }
        }
    }
}
