package app.ui.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.GroupChip

/** The group chips, each with its count; the one whose key is [selectedKey] is marked, a click selects its key. */
@Composable
fun GroupChipRow(chips: List<GroupChip>, selectedKey: String, onSelect: (String) -> Unit, modifier: Modifier?) =
    LazyRow(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(chips) { chip ->
            FilterChip(chip.key == selectedKey, { onSelect(chip.key) }, { Text("${chip.label} (${chip.count})") })
        }
    }
