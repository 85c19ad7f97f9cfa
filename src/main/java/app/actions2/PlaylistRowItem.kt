/*
 * Draws one playlist row as a rounded card: the source name, then action buttons. Which buttons
 * appear depends on the read-only flag and the import state. Each button is given one of the
 * callbacks, so the caller decides what the actions do.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.PlaylistSourceEntity
import app.ui2.AppColors

@Composable
fun PlaylistRowItem(
    source: PlaylistSourceEntity,
    isImporting: Boolean,
    onEdit: () -> Unit,
    onRefresh: () -> Unit,
    onClear: () -> Unit,
    onExport: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The name is cut to two lines with an ellipsis, which keeps the card height bounded.
        Text(
            text = source.name,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleLarge
        )
        // Read-only sources get no edit button. For the other sources, edit comes first and is
        // marked primary.
        if (!source.isReadOnly) {
            showActionButton(2131558882, onEdit, primary = true)
        }
        // While the row is importing, clear replaces refresh, so only one of the two is shown.
        if (isImporting) {
            showActionButton(2131558859, onClear)
        } else {
            showActionButton(2131558875, onRefresh)
        }
        showActionButton(2131558862, onExport)
        showActionButton(2131558880, onRename)
        // Delete always comes last and is marked destructive.
        showActionButton(2131558877, onDelete, destructive = true)
    }
}
