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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.download.RecordingFileFilter
import app.recording.shareRecordings
import app.recording.ui.RecordingWaitCoroutine
import app.recording.ui.RecordingsViewModel
import app.recording.ui.SanitizeFileNameCoroutine
import app.ui2.AppColors
import eu.talmevio.iptv.R
import java.io.File
import kotlinx.coroutines.launch

/**
 * The `recordings` route: RecordingsViewModel's recordings (newest first) with their channel,
 * state and size, each with rename (a cleaned name; a blank one keeps the old), delete and share
 * (its parts, to the system chooser). It stands for the screen of `math/UiHelpers.kt` and
 * `app/recording/ui`, which do not compile yet.
 */
@Composable
fun RecordingsScreen(viewModel: RecordingsViewModel) {
    val recordings by viewModel.recordings.collectAsState()
    val context = LocalContext.current
    // The recording being renamed and the name typed so far.
    var editing by remember { mutableStateOf<Pair<Long, String>?>(null) }
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.menu_recordings), color = AppColors.textPrimary)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(recordings, key = { it.id }) { recording ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    val edit = editing
                    if (edit != null && edit.first == recording.id) {
                        OutlinedTextField(edit.second, { editing = recording.id to it }, singleLine = true, label = { Text(stringResource(R.string.recordings_rename)) })
                        OutlinedButton({
                            viewModel.viewModelScope.launch { SanitizeFileNameCoroutine(viewModel, recording.id, edit.second).run() }
                            editing = null
                        }) { Text(stringResource(R.string.recordings_save)) }
                    } else {
                        Text(recording.title, color = AppColors.textPrimary)
                        OutlinedButton({ editing = recording.id to recording.title }) { Text(stringResource(R.string.recordings_rename)) }
                    }
                    Text("${recording.channelName} ${recording.state} ${recording.bytes / 1_048_576} MB", color = AppColors.secondaryText)
                    OutlinedButton({
                        // The parts on disk, by name, as the recorder finds them.
                        val parts = File(recording.folder).listFiles(RecordingFileFilter(recording.id, 1)).orEmpty().sortedBy { it.name }
                        shareRecordings(context, parts)
                    }) { Text(stringResource(R.string.recordings_share)) }
                    OutlinedButton({ viewModel.viewModelScope.launch { RecordingWaitCoroutine(viewModel, recording.id).run() } }) {
                        Text(stringResource(R.string.recordings_delete))
                    }
                }
            }
        }
    }
}
