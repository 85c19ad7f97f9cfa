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
import app.ui.util.PlaylistScreens.Companion.showActionButton
import app.ui2.AppColors

/**
 * Card for one source with its actions (the actions dialog of the playlist manager). Edit is the
 * primary action.
 */
@Composable
fun PlaylistRowItem(
    source: PlaylistSourceEntity,
    onRefresh: () -> Unit,
    isImporting: Boolean,
    onMoveToTop: () -> Unit,
    onToggleEnabled: () -> Unit,
    onEdit: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Long names are cut to two lines with an ellipsis.
        Text(
            text = source.name,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleLarge
        )
        showActionButton(2131558882, onEdit, selected = true)
        // While importing there is no refresh.
        if (!isImporting) {
            showActionButton(2131558875, onRefresh)
        }
        // The source in use is the checked one (2131558856 marks it in the list); 2131558878 is
        // the one playlist text no code uses: its text is lost, as all are.
        showActionButton(2131558856, onToggleEnabled, checked = source.isActive)
        showActionButton(2131558878, onMoveToTop)
        showActionButton(2131558880, onRename)
        showActionButton(2131558877, onDelete)
    }
}
