/*
 * Draws a titled column with a lazily built list of shortcut channels. Tapping a row hands that
 * item to onOpen. A row whose id the isExpanded predicate accepts also shows its stream address in
 * small text.
 */
package app.ui.shortcuts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.Navigator
import app.ui.ShortcutItem

/** A titled list of channels (favourites or continue watching); a click opens one, an expanded one shows its stream address. */
@Composable
fun ShortcutList(
    items: List<ShortcutItem>,
    title: String,
    onOpen: (ShortcutItem) -> Unit,
    modifier: Modifier,
    navigator: Navigator,
    isExpanded: (String) -> Boolean,
    onReload: () -> Unit,
) = Column(modifier) {
    Text(title, Modifier.padding(12.dp), style = MaterialTheme.typography.titleMedium)
    LazyColumn {
        items(items) { item ->
            Column(Modifier.clickable { onOpen(item) }.padding(horizontal = 12.dp, vertical = 8.dp)) {
                Text(item.name)
                // Expansion is checked by item.id on each recomposition, so two items with the
                // same id open and close together.
                if (isExpanded(item.id)) Text(item.streamUrl, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
