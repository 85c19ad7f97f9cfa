package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The subtitle language rows' choice (ThemeLazyRow): kinds 5 to 7 store the preferred language
 * (null for the player's default, "off", or a tag), kinds 8 and 9 the secondary one.
 */
internal class ChannelQueries(private val viewModel: HomeViewModel, private val kind: Int) : (String?) -> Unit {
    override fun invoke(tag: String?) {
        when (kind) {
            5, 6, 7 -> viewModel.viewModelScope.launch { SendTextCoroutine(viewModel, tag ?: "").run() }
            else -> viewModel.applySearch(tag)
        }
    }
}

/** A language row of ThemeLazyRow: [tag] (null for none) is selected when it equals [selected]. */
@androidx.compose.runtime.Composable
internal fun TextRow(tag: String?, label: String, selected: String?, onSelect: (String?) -> Unit) =
    TextRow(key = tag ?: "", label = label, selectedKey = selected ?: "", onSelect = { onSelect(tag) })
