/*
 * Lays the categories out as a lazy column with one FocusButton per CategoryItem. A button is
 * marked selected only when its item's key equals selectedKey, and a click hands that key to
 * onSelect. Each button shows the label, cut to one line, with the item's count beside it.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.subtitle.FocusButton
import app.ui.components.CategoryItem

/** The categories as a column of buttons with their counts; the column takes [focusRequester] (focus enters its buttons). */
@Composable
fun CategoryColumn(
    items: List<CategoryItem>,
    selectedKey: String,
    onSelect: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    // The focusRequester goes on the column itself, ahead of the padding, and the buttons sit 6 dp
    // apart.
    LazyColumn(modifier.focusRequester(focusRequester).padding(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // No key is given, so Compose keys each row by its position in items.
        items(items) { item ->
            FocusButton(
                selected = item.key == selectedKey,
                onClick = { onSelect(item.key) },
                modifier = Modifier.fillMaxWidth(),
                minHeight = 44.dp,
            ) { contentColor, secondaryColor, _ ->
                Text(item.label, Modifier.weight(1f), color = contentColor, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium)
                // The label's weight of 1f leaves the count its full width, so a long label is cut
                // with an ellipsis before the count is squeezed.
                Text(item.count.toString(), color = secondaryColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
