/*
 * Renders one page chosen by kind: 0 draws the episode at an index of an EpisodeEntity list, and
 * any other kind draws a back-stack entry's destination. items is the list or a
 * SaveableStateHolder, and stateHolder is the select callback or the visible-entries State.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import app.data.EpisodeEntity
import app.util.EpisodeListItem

internal class TabPageContent(private val items: Any?, private val kind: Int, private val stateHolder: Any?) {

	@Composable
	operator fun invoke(scope: Any?, value: Any?) {
    when (kind) {
        0 -> {
            val episode = (items as List<EpisodeEntity>)[value as Int]
            val onSelect = stateHolder as (EpisodeEntity) -> Unit
            // Keyed on callback and episode, so the click lambda is reused across recompositions
            // until either changes.
            val onClick = remember(onSelect, episode) {
                { onSelect(episode) }
            }
            EpisodeListItem(episode, onClick)
        }
        else -> {
            val target = value as NavBackStackEntry
            val visibleEntries = (stateHolder as State<List<NavBackStackEntry>>).value
            // The newest visible entry equal to the target is the one shown
            val currentEntry = visibleEntries.lastOrNull { target == it }
            // If no visible entry matches, nothing is drawn. Otherwise the content runs inside the
            // entry's owners and saved state.
            currentEntry?.LocalOwnersProvider(items as SaveableStateHolder) {
                (currentEntry.destination as ComposeNavigator.Destination).content(scope as AnimatedContentScope, currentEntry)
            }
        }
    }
}
}
