package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A group chip: the channels it counts, the group key it selects ("" for all) and its label. */
data class GroupChip(val count: Int, val key: String, val label: String)

/** A channel in a shortcut list (favourites or continue watching). */
data class ShortcutItem(val id: String, val name: String, val logoUrl: String?, val streamUrl: String)

/** The source's connection status: when it was last checked and whether its server answered (null: not yet). */
data class ConnectionStatus(val checkedAt: Long?, val reachable: Boolean?)

/** The tab switcher (R8 kept it in b_2): a chip per tab, the selected one marked; a click selects its tab. */
@Composable
fun <T : Enum<T>> b_2.f(tabs: List<T>, selected: T, onSelect: (T) -> Unit) {
    Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (tab in tabs) {
            FilterChip(selected = tab == selected, onClick = { onSelect(tab) }, label = { Text(tab.name) })
        }
    }
}
