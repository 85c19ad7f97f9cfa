@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.items

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.player.PlayItem
import app.ui2.AppColors

/** A playable item's row: its title (a tap plays it, a long press its other action) and the favourite button. */
@Composable
fun RowScope.PlayerItemRow(
    item: PlayItem,
    onSelect: (PlayItem) -> Unit,
    onLongPress: (PlayItem) -> Unit,
    onFavorite: (PlayItem) -> Unit,
) {
    Row(Modifier.weight(1f).combinedClickable(onLongClick = { onLongPress(item) }) { onSelect(item) }.padding(8.dp)) {
        Text(item.title, color = AppColors.TextPrimary)
    }
    TextButton({ onFavorite(item) }) { Text(stringResource(R.string.action_add_favorite), color = AppColors.TextSecondary) }
}
