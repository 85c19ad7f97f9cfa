/*
 * Draws the inside of a list row in one of two layouts, chosen by kind. Kind 0 shows a category
 * header name with its item count. Any other kind shows a playlist source: its name, a type and
 * item-count line, and a status line, plus a sync icon while progress is present and a label when
 * the source is active. content and fallback are untyped and cast for each kind, so callers must
 * pair ColumnHeader with a String for kind 0, and SyncingSource with a PlaylistSourceEntity
 * otherwise. A wrong pairing throws ClassCastException at the cast.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.data.PlaylistSourceEntity
import app.sync.SyncingSource
import app.ui.theme.FailedStatusColor
import app.ui.util.sourceTypeLabel
import eu.talmevio.iptv.R
import java.text.DateFormat
import java.util.Date

class InfoRowContent(
    val content: Any,
    val kind: Int,
    val fallback: Any,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
        contentColor: Color,
        secondaryColor: Color,
        focused: Boolean,
    ) {
        when (kind) {
            0 -> {
                val header = content as ColumnHeader
                val rawName = header.category
                val trailing = fallback as String
                // A blank category such as "  " shows the fallback string instead.
                val name = if (rawName.isBlank()) trailing else rawName
                Text(
                    name,
                    modifier = with(rowScope) { Modifier.weight(1f) },
                    color = contentColor,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    header.count.toString(),
                    color = secondaryColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            else -> {
                val src = fallback as PlaylistSourceEntity
                val syncing = content as SyncingSource
                val progress = syncing.progress
                // The text column takes the remaining width, so the optional icon and active label
                // that follow stay at the row's end.
                Column(modifier = with(rowScope) { Modifier.weight(1f) }) {
                    Text(
                        src.name,
                        color = contentColor,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Joins the source type label and the formatted channel count with a middle
                    // dot, on one ellipsized line.
                    Text(
                        sourceTypeLabel(src.type) + " · " +
                                stringResource(
                                    R.string.item_count,
                                    src.channelCount,
                                ),
                        color = secondaryColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    val source = syncing.source
                    // Priority order is: progress while syncing, then a failure message with
                    // lastError (or an empty string when it is null), then the last sync time,
                    // then a fixed text for never synced. This text reads syncing.source, while
                    // the colour below reads the fallback entity.
                    val status = if (progress != null) {
                        stringResource(2131558871, progress)
                    } else if (source.status == "FAILED") {
                        stringResource(2131558869, source.lastError ?: "")
                    } else {
                        val syncedAt = source.lastSyncedAt
                        if (syncedAt != null) {
                            // lastSyncedAt is read as epoch milliseconds and formatted as a short
                            // date and short time in the default locale.
                            val formatted = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                                .format(Date(syncedAt))
                            stringResource(2131558876, formatted)
                        } else {
                            stringResource(2131558874)
                        }
                    }
                    // A failed source that is not syncing is highlighted unless it is active.
                    var statusColor = secondaryColor
                    // A source that is syncing keeps the secondary colour even if it is marked
                    // FAILED, because progress takes priority here as it does in the status text.
                    if (src.status == "FAILED" && progress == null) {
                        statusColor = FailedStatusColor.takeIf { !src.active } ?: contentColor
                    }
                    Text(
                        status,
                        color = statusColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The icon appears only while progress is non-null, which matches the case where
                // the status line shows progress.
                if (progress != null) {
                    Icon(Icons.Filled.CloudSync, contentDescription = null, tint = contentColor)
                }
                // The active label is drawn after the column and the icon, whatever the sync or
                // failure state.
                if (src.active) {
                    Text(
                        stringResource(2131558856),
                        color = contentColor,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
