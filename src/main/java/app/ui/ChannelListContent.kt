/*
 * Draws the full-screen player's channel overlay as a function object that takes a composer.
 * invoke passes the composer to Content, which lays out two columns: the sections on the left and
 * the chosen section's entries on the right. Clicking a section sets the category key and moves
 * the zap highlight back to the first row. Clicking an entry closes the overlay and hands its
 * index, with the shared states, to playAtIndex. Several constructor arguments arrive untyped and
 * are cast where they are read, so callers must pass the types those casts name.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth2.WatchState
import app.data.Channel
import app.pin.gate.PinGate
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.radio.RadioViewModel
import app.ui.components.CategoryItem
import app.ui2.AppColors
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The channel overlay of the full-screen player: the sections, and the chosen section's channels
 * with their numbers (the one the zap keys point at highlighted, the playing one and the favourites
 * marked); a channel plays where it is chosen.
 */
class ChannelListContent(
    categories: List<*>,
    val categoryIndex: Int,
    val entries: List<ZapEntry>,
    val currentRef: String?,
    val sessionMode: Boolean,
    val tree: CategoryTree?,
    val keypad: PinGate,
    val zapIndex: MutableState<Any?>,
    val favoriteRefs: State<Any?>,
    val playlist: State<Any?>,
    val page: State<Any?>,
    sessionRows: List<*>,
    val channels: List<Channel>,
    val viewModel: RadioViewModel,
    val streamState: State<Any?>,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<Any?>,
    val playingChannel: MutableState<Any?>,
    val player: PlayerViewModel,
    val playingPlan: MutableState<Any?>,
    val focusedChannel: MutableState<Any?>,
    val fullscreen: MutableState<Any?>,
    val overlay: MutableState<Any?>,
    val category: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    /**
     * This cast is unchecked, so a list of another element type fails only when an element is
     * read, not when the object is built.
     */
    @Suppress("UNCHECKED_CAST")
    val sessionRows = sessionRows as List<NumberedChannel>

    @Suppress("UNCHECKED_CAST")
    val categories = categories as List<CategoryItem>

    /**
     * Held as a composable lambda so that invoke can call it as a two-argument function with the
     * composer and change flags it receives.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // sessionMode picks the favourites' source: the favoriteRefs set, or else the browse
        // state's favoriteUrls. Each entry's channelRef is looked up in it to add the star.
        val favorites = if (sessionMode) favoriteRefs.value as Set<String> else (playlist.value as BrowseUiState).favoriteUrls
        // A translucent black panel whose width is split between the columns by their 0.35 and
        // 0.65 weights.
        Row(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.75f)).padding(16.dp)) {
            LazyColumn(Modifier.weight(0.35f).fillMaxHeight()) {
                // The row whose index equals categoryIndex takes the accent colour. A click resets
                // zapIndex to 0, so the highlight starts at the top of the new section.
                itemsIndexed(categories) { index, item ->
                    Text(
                        "${item.label} (${item.count})",
                        Modifier.fillMaxWidth().clickable { category.value = item.key; zapIndex.value = 0 }.padding(8.dp),
                        color = if (index == categoryIndex) AppColors.accent else AppColors.textPrimary,
                    )
                }
            }
            LazyColumn(Modifier.weight(0.65f).fillMaxHeight().testTag("channel-overlay")) {
                itemsIndexed(entries) { index, entry ->
                    val marks = (if (entry.channelRef == currentRef) "▶ " else "") + (if (entry.channelRef in favorites) "★ " else "")
                    // An entry without a number shows its position from 1, so the third row shows
                    // "3". Both marks can appear together: "▶ ★ name" for a playing favourite.
                    Text(
                        "${entry.number ?: index + 1}  $marks${entry.name}",
                        Modifier.fillMaxWidth()
                            .background(if (index == zapIndex.value) AppColors.surfaceVariant else Color.Transparent)
                            .clickable {
                                // The overlay flag is cleared first; then the states, which are
                                // held untyped, are cast to the types playAtIndex takes.
                                overlay.value = false
                                playAtIndex(
                                    sessionMode, sessionRows, channels, keypad, viewModel, streamState as State<WatchState>, ready, application,
                                    pending as MutableState<(() -> Unit)?>, playingPlan as MutableState<HomeSection>, player,
                                    focusedChannel as MutableState<Channel?>, playingChannel as MutableState<Channel?>, fullscreen as MutableState<Boolean>, index,
                                )
                            }
                            .padding(8.dp),
                        color = AppColors.textPrimary,
                    )
                }
            }
        }
    }
}
