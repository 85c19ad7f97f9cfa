/*
 * Builds the subtitle menu's contents from one SubtitleUiState snapshot, in a fixed top-to-bottom
 * order: notices, the track list, the source status, offset controls, file loading, the auto entry
 * and search entries. Each section appears only when its state field or flag calls for it, so an
 * empty state draws little or nothing. Every action is passed to the caller's callbacks. Choosing
 * a track, loading a file or starting a search also sets expanded to false, which closes the menu,
 * while offset buttons leave it open.
 */
package app.player

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.stream.TextTrack
import app.subtitle.LanguageTable
import app.math.noticeText
import app.player.UnavailableStatus as SubtitleResolution
import app.math.discoveryText as sourceStatusText

@Composable
internal fun RecoveryMenuContent(
    resolution: SubtitleResolution,
    state: SubtitleUiState,
    onSelectTrack: (TextTrack?) -> Unit,
    showDivider: Boolean,
    onPickFile: ((Uri) -> Unit)?,
    onSearchLanguage: (String?) -> Unit,
    expanded: MutableState<Boolean>,
    onAdjustOffset: (Long) -> Unit,
    filePicker: ActivityResultLauncher<String>,
) {
    // One check icon is built once and given as leadingIcon only to the entry matching the current
    // selection; the other entries get null and show no icon.
    val checkIcon: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null) }
    // noticeText returns null when the resolution has nothing to report, and then no notice line
    // is drawn.
    val noticeText = noticeText(resolution)
    if (noticeText != null) {
        Text(
            text = noticeText,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    val unsupportedCount = state.unsupportedCount
    // A zero count hides this line. The count goes in twice: once to pick the plural form and once
    // as the format argument.
    if (unsupportedCount > 0) {
        Text(
            text = pluralStringResource(
                2131492866,
                unsupportedCount,
                unsupportedCount
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("subtitle-unsupported"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // Both the Off entry and the track list depend on this, so with no available tracks even Off
    // is not offered.
    val hasExternalSubtitles = state.available.isNotEmpty()
    if (hasExternalSubtitles) {
        // Read once so the Off entry and every track entry compare against the same selection.
        val selected = state.selected
        DropdownMenuItem(
            text = { Text(stringResource(R.string.player_subtitles_tracks_off)) },
            onClick = {
                onSelectTrack(null)
                expanded.value = false
            },
            leadingIcon = if (selected == null) checkIcon else null,
        )
        // Each entry's check comes from selected == track, so TextTrack's equality decides which
        // entry is marked.
        for (subtitle in state.buildDisplayItems()) {
            val track = subtitle.track
            DropdownMenuItem(
                text = { TextColumn(subtitle.track) },
                onClick = {
                    onSelectTrack(track)
                    expanded.value = false
                },
                leadingIcon = if (selected == track) checkIcon else null,
            )
        }
        // Separates the track list from the sections below it; drawn for VOD or whenever the
        // caller sets showDivider.
        if (state.isVod || showDivider) {
            HorizontalDivider()
        }
    }
    val subtitleSource = state.subtitleSource
    // A null result means the source has no status to show, and the line is skipped.
    val fallbackText = sourceStatusText(subtitleSource)
    if (fallbackText != null) {
        Text(
            text = fallbackText,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (subtitleSource is Failed || subtitleSource is LocalFailure) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // The offset controls appear when either a file overlay or sidecars are present.
    val hasLocalSidecar = state.fileOverlay != null || state.sidecars != null
    if (hasLocalSidecar) {
        HorizontalDivider()
        val offset = state.subtitleOffsetMs
        Text(
            text = stringResource(R.string.player_subtitle_offset_format, offset),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
            // Four fixed steps in milliseconds are each sent as a delta, not as an absolute value;
            // for example, tapping -100 and then 500 sends -100 and then 500.
            for (delta in listOf(-500L, -100L, 100L, 500L)) {
                // These buttons do not touch expanded, so several steps can be applied without
                // reopening the menu.
                TextButton(onClick = { onAdjustOffset(delta) }) {
                    OffsetLabel(delta)
                }
            }
        }
        // Reset is offered only for a nonzero offset. It sends the negated offset as a delta, for
        // example -400 when the offset is 400, which brings a caller that adds deltas back to
        // zero.
        if (offset != 0L) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.player_subtitle_offset_reset)) },
                onClick = { onAdjustOffset(-state.subtitleOffsetMs) },
            )
        }
    }
    val auto = state.auto
    if (auto != null && onPickFile != null) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.player_subtitles_load_file)) },
            onClick = {
                expanded.value = false
                filePicker.launch("*/*")
            },
            leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
        )
    }
    // The auto entry shows for non-VOD playback as a disabled item with the shared no-op handler,
    // and a caption follows it.
    if (auto != null && !state.isVod) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.player_subtitles_auto)) },
            onClick = NoOpAction,
            leadingIcon = { Icon(Icons.Default.Refresh, contentDescription = null) },
            enabled = false,
        )
        Text(
            text = stringResource(R.string.player_subtitles_auto_label),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (state.isVod) {
        // Searching is blocked while a search is already running
        val searchEnabled = subtitleSource !is SearchingStatus
        // Passes null instead of a language code; the shortcuts below pass a code.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.player_subtitles_search)) },
            onClick = {
                onSearchLanguage(null)
                expanded.value = false
            },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            enabled = searchEnabled,
        )
        Text(
            text = stringResource(2131559158),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        // Only the first six entries of the table become shortcuts, each destructured into a code
        // and a display name. They are disabled during a search, like the main entry.
        val available = LanguageTable.LANGUAGES.take(6)
        for ((code, displayName) in available) {
            DropdownMenuItem(
                text = { Text(text = displayName) },
                onClick = {
                    onSearchLanguage(code)
                    expanded.value = false
                },
                enabled = searchEnabled,
            )
        }
    }
}
