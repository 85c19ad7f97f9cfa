/*
 * Builds lazy-row items for picking a subtitle language. Every row reads the current choice from
 * themeState and receives it as its selected value. Each row also gets a ChannelQueries action on
 * the view model with its own kind number, so the fixed rows and the listed languages in each
 * picker map to separate actions.
 */
package app.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.data.PlaylistConfig
import app.subtitle.localizedString

// Row content for the subtitle language pickers; kind 0 is the preferred language, any other kind the secondary one.
internal class ThemeLazyRow(
    private val themeState: State<PlaylistConfig>,
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(row: LazyListScope) = when (kind) {
        0 -> row.render0()
        else -> row.render1()
    }
    private fun LazyListScope.render0() {
        item {
            TextRow(
                tag = null,
                label = localizedString(2131559071),
                selected = themeState.value.preferredSubtitleLanguage,
                onSelect = ChannelQueries(viewModel, 5))
        }
        // Only the preferred picker has this extra row tagged "off". The secondary picker offers
        // just the null-tag row and the list.
        item {
            TextRow(
                tag = "off",
                label = localizedString(2131559075),
                selected = themeState.value.preferredSubtitleLanguage,
                onSelect = ChannelQueries(viewModel, 6))
        }
        // Each defaultItems entry is a pair: first becomes the row tag and second the shown label.
        items(defaultItems) { language ->
            TextRow(
                tag = language.first,
                label = language.second,
                selected = themeState.value.preferredSubtitleLanguage,
                onSelect = ChannelQueries(viewModel, 7))
        }
    }
    private fun LazyListScope.render1() {
        item {
            TextRow(
                tag = null,
                label = localizedString(2131559077),
                selected = themeState.value.secondarySubtitleLanguage,
                onSelect = ChannelQueries(viewModel, 8))
        }
        // Same defaultItems as the preferred list, but with action kind 9 instead of 7.
        items(defaultItems) { language ->
            TextRow(
                tag = language.first,
                label = language.second,
                selected = themeState.value.secondarySubtitleLanguage,
                onSelect = ChannelQueries(viewModel, 9))
        }
    }
}
