package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.subtitle.StringResources

/** A tag filter of the station list: its key ("" for all), its label and how many stations carry it. */
data class TagChip(val count: Int, val key: String, val label: String)

/** The station list's tag filters; the chip of [selectedKey] shows as selected. */
@Composable
fun TagChipRow(chips: List<TagChip>, selectedKey: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    LazyRow(modifier, contentPadding = PaddingValues(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(chips, key = { it.key }) { chip ->
            StringResources.sourceOption(chip.key == selectedKey, { onSelect(chip.key) }, minHeight = 36.dp) {
                Text("${chip.label} (${chip.count})")
            }
        }
    }
}

/** Orders tag counts: [kind] 0, most stations first, then by name with [comparator]. */
class TagComparator(private val comparator: Comparator<in String>, private val kind: Int) : Comparator<Map.Entry<String, Int>> {
    override fun compare(a: Map.Entry<String, Int>, b: Map.Entry<String, Int>): Int {
        val byCount = b.value.compareTo(a.value)
        return if (byCount != 0) byCount else comparator.compare(a.key, b.key)
    }
}
